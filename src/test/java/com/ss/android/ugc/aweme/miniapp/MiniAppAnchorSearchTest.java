/*
 * Drives the mini-app anchor search inside AnchorActivity against the local backend. openSearch
 * checks that the search button is visible, clicks it, and idles the main looper before looking up
 * SearchElementsFragment in the container. layout gives a RecyclerView a fixed 720 by 2000 size so
 * its rows exist as children. The first test searches, taps the second result and expects the
 * picker to finish with RESULT_OK and that result's anchor id. The second builds a history from
 * three searches and deletes its rows one by one.
 */
package com.ss.android.ugc.aweme.miniapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.anchor.AnchorActivity;
import com.ss.android.ugc.aweme.keva.KevaRepo;
import com.ss.android.ugc.aweme.miniapp.anchor.fragment.SearchElementsFragment;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mini-app anchor search inside the anchor picker: results, picking one, the history. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppAnchorSearchTest {
    private static SearchElementsFragment openSearch(AnchorActivity activity) {
        View searchButton = activity.findViewById(R.id.anchor_search);
        assertEquals(View.VISIBLE, searchButton.getVisibility());
        searchButton.performClick();
        // The fragment shown by the click may not be committed until the main looper runs, so
        // without this idle findFragmentById can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchElementsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.anchor_fragment_container);
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
    }

    @Test
    public void aPickedMiniAppIsThePickersResult() {
        SearchTestSupport.startBackend();
        AnchorActivity activity = Robolectric.buildActivity(AnchorActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://anchor?anchor_type=3"))).setup().get();
        SearchElementsFragment search = openSearch(activity);
        search.searchEditText.setText("weather");
        search.getView().findViewById(R.id.miniapp_search_button).performClick();
        // Results come from the backend asynchronously; await polls until exactly two are present.
        SearchTestSupport.await(() -> search.getResultAdapter().getItemCount() == 2);
        RecyclerView results = search.getView().findViewById(R.id.miniapp_search_results);
        layout(results);
        // Child 1 is the second result. Its anchor id, tt0004, becomes the picker's result and the
        // picker finishes.
        results.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("tt0004", shadowOf(activity).getResultIntent().getStringExtra("anchor_id"));
    }

    @Test
    public void historyKeepsNewestFirstAndDeletingTheLastClearsTheFile() {
        SearchTestSupport.startBackend();
        AnchorActivity activity = Robolectric.buildActivity(AnchorActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://anchor?anchor_type=5"))).setup().get();
        SearchElementsFragment search = openSearch(activity);
        for (String word : new String[] {"bus", "notes", "bus"}) {
            search.searchEditText.setText(word);
            // search() is called directly instead of through the button, and each call records the
            // current text in the history.
            search.search();
        }
        SharedPreferences prefs = KevaRepo.getSharedPreferences(activity, search.historyKey, 0);
        // The searches bus, notes, bus leave bus,notes,. A repeated word moves to the front
        // instead of being stored twice, and each stored word ends with a comma.
        assertEquals("bus,notes,", prefs.getString(search.historyKey, ""));
        assertEquals(View.GONE, search.historyFooter.getVisibility());

        RecyclerView history = search.getView().findViewById(R.id.miniapp_search_history);
        // The history list is made visible here by hand and then laid out, so that its rows exist
        // as children for the delete clicks below.
        history.setVisibility(View.VISIBLE);
        layout(history);
        history.getChildAt(0).findViewById(R.id.miniapp_history_delete).performClick();
        // Deleting row 0, bus, leaves only notes in the stored string.
        assertEquals("notes,", prefs.getString(search.historyKey, ""));
        // Laid out again because the adapter changed; the notes row is now child 0.
        layout(history);
        history.getChildAt(0).findViewById(R.id.miniapp_history_delete).performClick();
        // Deleting the last entry removes every key from the preferences rather than storing an
        // empty history, and the adapter is left with no rows.
        assertTrue("the whole file is cleared", prefs.getAll().isEmpty());
        assertEquals(0, search.getHistoryAdapter().getItemCount());
    }
}
