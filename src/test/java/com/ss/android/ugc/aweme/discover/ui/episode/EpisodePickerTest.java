/*
 * Opens the search dialog from a search result activity, with a SelectEpisodesContainerFragment as
 * its content, and reads the dialog's tabs, status text and episode list by view id. The listener
 * passed into the fragment records each picked episode and closes the dialog, so a pick is checked
 * both by its data and by the dialog fragment going away. The test reads bound view holders from
 * the list directly, so the list is measured and laid out on every read. The awaits poll until the
 * backend's episodes are bound.
 */
package com.ss.android.ugc.aweme.discover.ui.episode;

import static com.ss.android.ugc.aweme.search.SearchTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.EpisodeCardListener;
import com.ss.android.ugc.aweme.discover.model.EpisodeData;
import com.ss.android.ugc.aweme.discover.ui.SearchDialogFragment;
import com.ss.android.ugc.aweme.discover.ui.episode.ui.SelectEpisodesContainerFragment;
import com.ss.android.ugc.aweme.search.SearchTestSupport;
import com.ss.android.ugc.aweme.search.activity.SearchResultActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The episode picker as the movie card opens it: the search dialog over the episodes of a series,
 * a tab for each range, the range's episodes from the episode search, and a pick handed on.
 */
@RunWith(RobolectricTestRunner.class)
public class EpisodePickerTest {
    private SearchResultActivity activity;
    /**
     * Episodes handed to onItemClick, in click order.
     */
    private final List<EpisodeData> picked = new ArrayList<>();
    private final EpisodeCardListener listener = new EpisodeCardListener() {
        @Override
        public void onItemBound(int position, EpisodeData data) {
        }

        @Override
        public void onItemClick(int position, EpisodeData data) {
            picked.add(data);
            // Closing here lets the pick test end by waiting for dialogView() to become null.
            SearchDialogFragment.close(activity);
        }
    };

    @Before
    public void setUp() {
        SearchTestSupport.startBackend();
        activity = SearchTestSupport.openSearch("aweme://search").get();
    }

    private View dialogView() {
        // Found by the tag "search_dialog"; the method returns null while no dialog is shown,
        // which both awaits in this class rely on.
        SearchDialogFragment dialog = (SearchDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("search_dialog");
        return dialog == null ? null : dialog.getView();
    }

    private RecyclerView shownList() {
        RecyclerView list = dialogView().findViewById(R.id.episodes_list);
        // Laid out again on each call at a tall fixed height, so that after the adapter changes
        // its holders exist and findViewHolderForAdapterPosition can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 3000);
        return list;
    }

    private void open(String title, int count, boolean grid) {
        // EpisodeUiHelper derives the dialog's count argument from the grid flag and the episode
        // count; the same count and grid flag go to the container fragment along with the
        // recording listener.
        SearchDialogFragment.open(activity, title, EpisodeUiHelper.EpisodeCountHelper.computeCount(activity, grid, count),
                SelectEpisodesContainerFragment.create(count, listener, false, true, "", "", grid, 0, null));
        // The dialog appears asynchronously, so its view is awaited before any lookup.
        SearchTestSupport.await(() -> dialogView() != null);
    }

    @Test
    public void aSeriesShowsATabForEachRangeAndAPickClosesTheDialog() {
        open("long river", 25, true);
        TabLayout tabs = dialogView().findViewById(R.id.episodes_tabs);
        // 25 episodes give two tabs, and the second is labelled "21-25", so the first tab covers
        // the first 20.
        assertEquals(2, tabs.getTabCount());
        TextView second = tabs.getTabAt(1).getCustomView().findViewById(R.id.episodes_tab_text);
        assertEquals("21-25", second.getText().toString());
        await(() -> shownList().getAdapter().getItemCount() == 20);

        // Selecting the second tab swaps in its five episodes, and the selected tab's text takes
        // the episodes_tab_selected colour.
        tabs.getTabAt(1).select();
        await(() -> shownList().getAdapter().getItemCount() == 5);
        assertEquals(activity.getResources().getColor(R.color.episodes_tab_selected), second.getCurrentTextColor());
        // Adapter position 2 in the range starting at 21 is episode 21 + 2 = 23.
        shownList().findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(23, picked.get(0).seq);
        // The picked episode carries its scheme exactly as compared here, and the click also
        // closes the dialog through the listener.
        assertEquals("aweme://webview/?url=https%3A%2F%2Fmedia.example%2Fplay%3Fname%3Dlong%2Briver%26seq%3D23", picked.get(0).scheme);
        SearchTestSupport.await(() -> dialogView() == null);
    }

    @Test
    public void anUnknownTitleSaysThereAreNoEpisodes() {
        // An unknown title, opened with a list rather than a grid, ends with the status text
        // showing the empty-search message instead of episodes.
        open("no such show", 3, false);
        TextView status = dialogView().findViewById(R.id.episodes_status);
        await(() -> status.getText().toString().equals(activity.getString(R.string.search_mix_empty)));
    }
}
