/*
 * Binds an EpisodeListPresenter to a fresh EpisodeListModel and a recording view, then sends
 * requests to the backend that SearchTestSupport starts. Results arrive asynchronously, so each
 * step awaits the view's answer counter before it reads anything. The unknown title gets a second
 * presenter, model and view of its own, so its counter and empty flag start from zero. The spacing
 * test lays out a real five-column RecyclerView only to get a bound first cell, then asks two
 * GridSpacingItemDecoration instances for that cell's offsets.
 */
package com.ss.android.ugc.aweme.discover.ui.episode;

import static com.ss.android.ugc.aweme.search.SearchTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.common.presenter.ListView;
import com.ss.android.ugc.aweme.discover.model.EpisodeData;
import com.ss.android.ugc.aweme.discover.ui.episode.model.EpisodeListModel;
import com.ss.android.ugc.aweme.discover.ui.episode.presenter.EpisodeListPresenter;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The episode picker's list: pages of a series' episodes from the backend, and its grid spacing. */
@RunWith(RobolectricTestRunner.class)
public class EpisodeListTest {
    /**
     * Recording view whose results and empty signal overwrite the fields and raise answers, which
     * the test polls with await; the error and load-latest callbacks record nothing, so an error
     * never raises answers.
     */
    private static final class Page implements ListView<Object> {
        List<Object> items;
        boolean hasMore;
        boolean empty;
        int answers;

        @Override
        public void onRefreshResult(List<Object> list, boolean more) {
            items = list;
            hasMore = more;
            answers++;
        }

        @Override
        public void onLoadMoreResult(List<Object> list, boolean more) {
            // Routed through the refresh handler, so a later page updates items, hasMore and the
            // counter in the same way whichever of the two callbacks the presenter uses.
            onRefreshResult(list, more);
        }

        @Override
        public void onLoadLatestResult(List<Object> list, boolean hasNew) {
        }

        @Override
        public void showLoadEmpty() {
            // Counted as an answer too, so the unknown-title await ends when the empty state is
            // shown instead of a list.
            empty = true;
            answers++;
        }

        @Override
        public void onRefreshError(Exception e) {
        }

        @Override
        public void onLoadMoreError(Exception e) {
        }
    }

    @Test
    public void episodesArePagedAndAnUnknownTitleIsEmpty() {
        SearchTestSupport.startBackend();
        EpisodeListPresenter presenter = new EpisodeListPresenter();
        presenter.bindModel(new EpisodeListModel());
        Page page = new Page();
        presenter.bindView(page);

        // The first request answers with 20 episodes and more to come; items stays null until that
        // answer, hence the await before reading it.
        assertTrue(presenter.sendRequest(1, "long river", 0, 20, 0, 0, 0));
        await(() -> page.answers == 1);
        assertEquals(20, page.items.size());
        assertTrue(page.hasMore);

        // The request with 4 as its first argument answers with 25 episodes, so the last one, at
        // index 24, has seqStr "25", and hasMore is now false.
        assertTrue(presenter.sendRequest(4, "long river", 0, 20, 0, 0, 0));
        await(() -> page.answers == 2);
        assertEquals(25, page.items.size());
        assertEquals("25", ((EpisodeData) page.items.get(24)).seqStr);
        assertFalse(page.hasMore);

        // A separate presenter, model and view keep the empty flag and answer count apart from the
        // paged series above.
        EpisodeListPresenter other = new EpisodeListPresenter();
        other.bindModel(new EpisodeListModel());
        Page none = new Page();
        other.bindView(none);
        assertTrue(other.sendRequest(1, "no such show", 0, 20, 0, 0, 0));
        await(() -> none.answers == 1);
        assertTrue(none.empty);
    }

    /** With edges included, the first column keeps the full spacing on its left and the first row on top. */
    @Test
    public void gridSpacingHonoursIncludeEdge() {
        // A started activity supplies the context that the RecyclerView and its cells need.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // Five columns, matching the span count given to both decorations below.
        list.setLayoutManager(new GridLayoutManager(activity, 5));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(20, 20));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Ten items fill two rows of five, so position 0 is in both the first column and
                // the first row.
                return 10;
            }
        });
        // Measuring and laying out makes the RecyclerView create and attach its first cells;
        // without it getChildAt(0) returns null and there is no cell with an adapter position to
        // pass to getItemOffsets.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 500);
        View cell = list.getChildAt(0);
        Rect edges = new Rect();
        new GridSpacingItemDecoration(5, 10, true).getItemOffsets(edges, cell, list, new RecyclerView.State());
        Rect inner = new Rect();
        new GridSpacingItemDecoration(5, 10, false).getItemOffsets(inner, cell, list, new RecyclerView.State());
        // Position 0 is column 0 of row 0, so with edges the expected offsets are left 10, top 10,
        // right 2 (10 × 1 / 5) and bottom 10. Without edges they are left 0, right 8 (10 − 2), and
        // no top or bottom.
        assertEquals(new Rect(10, 10, 2, 10), edges);
        assertEquals(new Rect(0, 0, 8, 0), inner);
    }
}
