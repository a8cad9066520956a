/*
 * Opens the anchor picker the way a route does and checks its module list. The open helper
 * launches the main screen with the route, takes the screen it starts and builds that one. The
 * first test lays the list out, opens the full recently-added page, clears it through its dialog
 * and watches the main list shrink. The second test drives the list presenter against a proxy view
 * that records each method called on it.
 */
package com.ss.android.ugc.aweme.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.anchor.api.model.AnchorModule;
import com.ss.android.ugc.aweme.main.MainActivity;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The anchor picker opened by route: its modules, the recently added page and clearing it. */
@RunWith(RobolectricTestRunner.class)
public class AnchorPickerTest {
    /**
     * Fails with the given message if the main screen started nothing for the route.
     */
    private static AnchorActivity open(String route) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.parse(route))).setup().get();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("the route opens a screen", started);
        return Robolectric.buildActivity(AnchorActivity.class, started).setup().get();
    }

    @Test
    public void recentlyAddedCanBeShownInFullAndCleared() {
        // The module list is loaded from the local backend.
        SearchTestSupport.startBackend();
        AnchorActivity activity = open("aweme://anchor?anchor_type=1");
        SearchTestSupport.await(() -> activity.getAdapter().getItemCount() > 0);
        // recently added row + its first 3 cells, the icon collection, the recommend header + 3 cells
        assertEquals(9, activity.getAdapter().getItemCount());
        RecyclerView list = activity.findViewById(R.id.anchor_module_list);
        // A RecyclerView under Robolectric only creates child views after an explicit measure and
        // layout; 720 by 4000 px leaves room for the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // Child 0 is the recently-added row, whose button leads to the full page.
        View more = list.getChildAt(0).findViewById(R.id.tv_delete_anchor);
        assertEquals("more than 3 recently added cells", View.VISIBLE, more.getVisibility());

        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AnchorRecentlyAddFragment page = (AnchorRecentlyAddFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.anchor_fragment_container);
        // The full page lists 5 cells, of which the main list showed only 3.
        assertEquals(5, page.getAdapter().getItemCount());
        page.getView().findViewById(R.id.anchor_edit).performClick();
        assertTrue(page.isEditMode());
        page.getView().findViewById(R.id.anchor_clear).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.anchor_clear_recently_added),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Clearing empties the page and removes it from the activity.
        SearchTestSupport.await(() -> page.getAdapter().getItemCount() == 0 && !page.isAdded());
        // Example: 9 items lose the recently-added row and its 3 cells (4 items) and gain one
        // filler, which gives 6.
        SearchTestSupport.await(() -> activity.getAdapter().getItemCount() == 6);
        assertTrue("an emptied recently added module shows the filler",
                activity.getAdapter().getItemViewType(0) == 1);
    }

    /** The presenter picks the view call by the model's query type; an empty refresh shows empty. */
    @Test
    public void presenterTellsTheViewByQueryType() {
        List<String> calls = new ArrayList<>();
        AnchorListPresenter presenter = new AnchorListPresenter();
        AnchorListModel model = new AnchorListModel(1);
        presenter.bindModel(model);
        // The proxy turns each view call into its method name and returns null for every call.
        presenter.bindView((AnchorListView) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{AnchorListView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        // The query type is set on the model's field before each presenter call.
        model.mListQueryType = 4;
        presenter.onFailed(new Exception("offline"));
        model.mListQueryType = 1;
        model.empty = true;
        presenter.onSuccess();
        model.data.add(new AnchorModule());
        model.empty = false;
        presenter.onSuccess();
        // The six names, in order, come from the failure with type 4 and then the empty and the
        // filled refresh with type 1.
        assertEquals(List.of("hideEmptyView", "showLoadMoreError", "showEmptyView", "showLoadEmpty",
                "hideEmptyView", "onRefreshResult"), calls);
    }
}
