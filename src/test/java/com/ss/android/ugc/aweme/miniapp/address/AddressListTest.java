/*
 * Works the mini app's address list, opened through AddressListActivity's route against the local
 * backend. openList waits for at least two rows because both tests act on rows 0 and 1.
 * clickAndSettle clicks and then advances the main looper clock by two seconds, so delayed
 * main-thread work such as dialog and fragment changes runs. The first test deletes row 1, adds an
 * address through the form, and sees one phone number rejected and another accepted. The second
 * deletes the row above a checked one, then restores the deleted address through AddressApi.
 */
package com.ss.android.ugc.aweme.miniapp.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.miniapp.address.fragment.EditAddressFragment;
import com.ss.android.ugc.aweme.miniapp_api.model.AddressInfo;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mini app's shipping addresses: the list, deleting one, and adding one through the form. */
@RunWith(RobolectricTestRunner.class)
public class AddressListTest {
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
    }

    private static void clickAndSettle(View view) {
        view.performClick();
        // idleFor also runs tasks posted with a delay of up to two seconds, which a plain idle
        // would leave pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The address list from its route, once it holds at least two addresses. */
    private static AddressListActivity openList() {
        SearchTestSupport.startBackend();
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://miniapp_address"))).setup().get();
        SearchTestSupport.await(() -> activity.getAdapter().getItemCount() >= 2);
        return activity;
    }

    @Test
    public void listDeleteAndAddThroughTheForm() {
        AddressListActivity activity = openList();
        // The count is remembered so that the deletion and the addition are both checked against
        // the starting size, whatever the backend holds.
        int before = activity.getAdapter().getItemCount();
        RecyclerView list = activity.findViewById(R.id.address_recycler);
        layout(list);
        assertTrue("exactly the first row is checked", activity.getAdapter().addresses.get(0).isCheckState());

        clickAndSettle(list.getChildAt(1).findViewById(R.id.address_item_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog sends the delete to the backend; the row count drops only when the
        // reply arrives, hence the await.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SearchTestSupport.await(() -> activity.getAdapter().getItemCount() == before - 1);

        clickAndSettle(activity.findViewById(R.id.address_add));
        EditAddressFragment form = (EditAddressFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.address_fragment_container);
        View page = form.getView();
        ((EditText) page.findViewById(R.id.input_name)).setText("Wang Fang");
        ((EditText) page.findViewById(R.id.input_telephone)).setText("12012345678");
        ((EditText) page.findViewById(R.id.input_detail)).setText("3 Hill Street");
        clickAndSettle(page.findViewById(R.id.select_region_layout));
        // Region data loads asynchronously; the wait holds until cityList is set and the selector
        // has entries.
        SearchTestSupport.await(() -> form.addressPicker.selector.cityList != null && !form.addressPicker.selector.isEmpty());
        RecyclerView regions = form.addressPicker.selector.view.findViewById(R.id.address_list);
        // Each of the three clicks takes the first entry at the current level, and the list then
        // shows the next level. The region text joins the three picks: North Province, then Harbor
        // City, then Old Town. The list is laid out again on each pass because its entries change.
        for (int level = 0; level < 3; level++) {
            layout(regions);
            regions.getChildAt(0).performClick();
        }
        assertEquals("North Province Harbor City Old Town",
                ((android.widget.TextView) page.findViewById(R.id.input_region)).getText().toString());
        assertTrue(form.submitButton.isEnabled());

        clickAndSettle(form.submitButton);
        // The first phone number is refused with the address_phone_invalid toast, and the form
        // fragment keeps its view.
        assertEquals(activity.getString(R.string.address_phone_invalid), ShadowToast.getTextOfLatestToast());
        assertNotNull("an invalid form stays open", form.getView());

        ((EditText) page.findViewById(R.id.input_telephone)).setText("13912345678");
        clickAndSettle(form.submitButton);
        // After the corrected number is accepted, the count returns to its starting value and the
        // form fragment is removed. The new address is the last row, at before - 1.
        SearchTestSupport.await(() -> activity.getAdapter().getItemCount() == before);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.address_fragment_container));
        assertEquals("Wang Fang", activity.getAdapter().addresses.get(before - 1).getName());
    }

    @Test
    public void deletingARowAboveTheCheckedOneKeepsItChecked() throws Exception {
        AddressListActivity activity = openList();
        int before = activity.getAdapter().getItemCount();
        RecyclerView list = activity.findViewById(R.id.address_recycler);
        layout(list);
        AddressInfo first = activity.getAdapter().addresses.get(0);
        AddressInfo checked = activity.getAdapter().addresses.get(1);
        // Tapping row 1 makes it the checked address; the list is laid out again so child 0 is
        // current before its delete button is clicked.
        clickAndSettle(list.getChildAt(1));
        layout(list);
        clickAndSettle(list.getChildAt(0).findViewById(R.id.address_item_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The finally block restores the first address even if the wait or the assertion fails, so
        // tests that open the list later start from the same addresses.
        try {
            SearchTestSupport.await(() -> activity.getAdapter().getItemCount() == before - 1);
            layout(list);
            // checked is the same AddressInfo object taken before the deletion, so its state shows
            // whether the row that moved up kept its check.
            assertTrue("the checked address stays checked", checked.isCheckState());
        } finally {
            // Puts the deleted address back for the other tests.
            AddressApi.updateAddress(0, first.getName(), first.getTelephone(), first.getDistrictCode(), first.getAddress(), 1);
        }
    }
}
