package com.ss.android.ugc.aweme.friends;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.friends.ui.ContactsActivity;
import com.ss.android.ugc.aweme.friends.ui.InviteMoreFriendsActivity;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The phone book's friends load on open; a new remark shows in the friend's row. The contacts to invite load too. */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {
    /**
     * The list is the first child of the content view's first child. Removing the item animator
     * lets a changed row be redrawn in place, and the list is then laid out at 720 by 1600.
     */
    private static RecyclerView list(android.app.Activity page) {
        RecyclerView list = (RecyclerView) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        list.setItemAnimator(null);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1600);
        return list;
    }

    @Test
    public void friendsLoadRefreshAndTakeARemark() {
        SearchTestSupport.startBackend();
        ContactsActivity page = Robolectric.buildActivity(ContactsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://friends/contacts"))).setup().get();
        SearchTestSupport.await(() -> page.adapter.getItemCount() == 3);
        RecyclerView list = list(page);
        // The second row, index 1, is the friend Leo.
        assertEquals("Leo", ((TextView) list.getChildAt(1)).getText().toString());

        list.getChildAt(1).performClick();
        // The latest dialog is the remark prompt. Its view is an EditText that gets Cousin before
        // the positive button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText("Cousin");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the saved remark reach the adapter before the list is looked
        // up and laid out again.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        list = list(page);
        // A row with a remark shows the remark first and the name in brackets: Cousin and Leo give
        // Cousin (Leo).
        assertEquals("Cousin (Leo)", ((TextView) list.getChildAt(1)).getText().toString());

        InviteMoreFriendsActivity invite = Robolectric.buildActivity(InviteMoreFriendsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://friends/invite"))).setup().get();
        // The invite page's load is awaited on its users list rather than on an adapter count.
        SearchTestSupport.await(() -> invite.getUsers().size() == 2);
        assertEquals("5550102", invite.getUsers().get(1).phoneNumber);
    }
}
