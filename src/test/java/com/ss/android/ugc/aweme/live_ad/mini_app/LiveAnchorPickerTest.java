/*
 * Drives the live ad stamp picker from its route to a search. Launching the main activity with the
 * anchor route for type 4 must start a screen, which is then built from that intent. Its list
 * loads from the local backend and must end with four rows. Tapping the row at position 1 must
 * open the mini-app window activity. The search entry opens an input whose search action shows two
 * results and one history entry. A query with no matches shows the empty view and hides the
 * results.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livehostapi.business.depend.livead.a.StampCell;
import com.bytedance.bdp.appbase.view.ViewWindowActivity;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.AnchorBaseActivity;
import com.ss.android.ugc.aweme.main.MainActivity;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live mini-app stamp picker opened by route: the stamps of a type, then a keyword search. */
@RunWith(RobolectricTestRunner.class)
public class LiveAnchorPickerTest {
    @Test
    public void listsTheStampsOfItsTypeAndSearchesThem() {
        SearchTestSupport.startBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.parse("aweme://live_ad_anchor?type=4"))).setup().get();
        // Robolectric does not launch started activities itself, so the routed intent is taken
        // from the main activity's shadow and built by hand.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("the route opens a screen", started);
        AnchorBaseActivity activity = Robolectric.buildActivity(AnchorBaseActivity.class, started).setup().get();

        RecyclerView list = activity.findViewById(R.id.live_ad_anchor_list);
        SearchTestSupport.await(() -> list.getAdapter().getItemCount() > 0);
        // the module, then its three mini apps of type 4
        assertEquals(4, list.getAdapter().getItemCount());

        // A tap on a mini app opens it in its window.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The window activity may be started only after further work, so the wait keeps polling
        // started intents until that activity's class turns up.
        SearchTestSupport.await(() -> {
            Intent window = shadowOf(activity).getNextStartedActivity();
            return window != null && window.getComponent().getClassName().equals(ViewWindowActivity.class.getName());
        });

        activity.findViewById(R.id.live_ad_anchor_search_entry).performClick();
        // Idling lets the search views opened by the entry be set up before the input is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = activity.findViewById(R.id.live_ad_search_input);
        input.setText("garden");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = activity.findViewById(R.id.live_ad_search_result);
        SearchTestSupport.await(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(2, results.getAdapter().getItemCount());
        RecyclerView history = activity.findViewById(R.id.live_ad_search_history);
        assertEquals(1, history.getAdapter().getItemCount());

        input.setText("nothing like it");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchTestSupport.await(() -> activity.findViewById(R.id.live_ad_search_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());
    }
}
