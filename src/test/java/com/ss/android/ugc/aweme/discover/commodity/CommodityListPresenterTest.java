/*
 * Exercises the goods tab's list paging against the local test backend. A CommodityListPresenter
 * holds the data and is given a set for "guess you like" items. A CommodityListPresenterProxy is
 * bound to that model and to a recording Tab view, and sendRequest calls drive each load. Answers
 * arrive asynchronously, so every step waits on the Tab's answer counter before asserting. The
 * first test pages the main list and then the recommendations; the second checks that a new
 * keyword replaces what earlier pages built up.
 */
package com.ss.android.ugc.aweme.discover.commodity;

import static com.ss.android.ugc.aweme.search.SearchTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.common.presenter.ListView;
import com.ss.android.ugc.aweme.discover.model.SearchAggregateCommodity;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The goods tab's list model pages the main list, then "guess you like", from the backend. */
@RunWith(RobolectricTestRunner.class)
public class CommodityListPresenterTest {
    /**
     * Records what the presenter delivers: refresh stores a copy of the list in shown, refresh and
     * load-more both bump answers, and either error callback stores the exception; the remaining
     * callbacks record nothing.
     */
    private static final class Tab implements ListView<Object> {
        List<Object> shown;
        int answers;
        Exception error;

        @Override
        public void onRefreshResult(List<Object> list, boolean hasMore) {
            // Copies the list so the assertions read the items as delivered at refresh time, even
            // if the passed list is changed later.
            shown = new ArrayList<>(list);
            // answers is the counter the tests poll with await, so each delivered result must
            // raise it exactly once.
            answers++;
        }

        @Override
        public void onLoadMoreResult(List<Object> list, boolean hasMore) {
            // Load-more only counts; its items are read back from the model (getItems,
            // getAwemeList) instead.
            answers++;
        }

        @Override
        public void onLoadLatestResult(List<Object> list, boolean hasNew) {
        }

        @Override
        public void showLoadEmpty() {
        }

        @Override
        public void onRefreshError(Exception e) {
            error = e;
        }

        @Override
        public void onLoadMoreError(Exception e) {
            error = e;
        }
    }

    @Test
    public void mainListThenGuessYouLikeAndTheirVideos() {
        SearchTestSupport.startBackend();
        LinkedHashSet<SearchAggregateCommodity> guess = new LinkedHashSet<>();
        // The test keeps the set it passes in and checks its size after the second request, which
        // shows the model fills it.
        CommodityListPresenter model = new CommodityListPresenter(guess);
        CommodityListPresenterProxy presenter = new CommodityListPresenterProxy();
        Tab tab = new Tab();
        // Model and view are both bound before any request is sent.
        presenter.bindModel(model);
        presenter.bindView(tab);

        // A true return means the request was accepted; its result then arrives asynchronously and
        // is awaited on the next line.
        assertTrue(presenter.sendRequest(1, "cat", "sid"));
        await(() -> tab.answers == 1);
        // Three goods come back for "cat" on the first answer, led by gid g1.
        assertEquals(3, tab.shown.size());
        assertEquals("g1", ((SearchAggregateCommodity) tab.shown.get(0)).commodity.gid);
        assertTrue(model.isFirstPage());
        // The main list has no more, but "guess you like" has: load-more goes on there.
        assertTrue(model.isHasMore());

        // A second request with the same keyword and search id; it becomes the second answer,
        // while tab.shown still holds the first page.
        assertTrue(presenter.sendRequest(4, "cat", "sid"));
        await(() -> tab.answers == 2);
        // After the second page the recommendation set holds two entries, the model's item list
        // still holds the three main-list goods, and nothing is left to load.
        assertEquals(2, guess.size());
        assertEquals(3, model.getItems().size());
        assertFalse(model.isHasMore());
        List<String> aids = new ArrayList<>();
        // Video ids are collected in model order, so the assertion checks both which videos came
        // back and their sequence.
        for (Aweme aweme : model.getAwemeList()) {
            aids.add(aweme.aid);
        }
        assertEquals(List.of("8101", "8109"), aids);
        // Neither error callback fired during either load.
        assertEquals(null, tab.error);
    }

    @Test
    public void aNewSearchWithNoGoodsEmptiesBothLists() {
        SearchTestSupport.startBackend();
        LinkedHashSet<SearchAggregateCommodity> guess = new LinkedHashSet<>();
        CommodityListPresenter model = new CommodityListPresenter(guess);
        CommodityListPresenterProxy presenter = new CommodityListPresenterProxy();
        Tab tab = new Tab();
        presenter.bindModel(model);
        presenter.bindView(tab);
        assertTrue(presenter.sendRequest(1, "cat", "sid"));
        await(() -> tab.answers == 1);
        assertTrue(presenter.sendRequest(4, "cat", "sid"));
        await(() -> tab.answers == 2);

        // A new keyword with the same request kind starts over; "piano" brings back no goods.
        assertTrue(presenter.sendRequest(1, "piano", "sid"));
        await(() -> tab.answers == 3);
        // Refresh delivers an empty list and the model reports itself empty, so nothing from the
        // "cat" pages remains in what it reports.
        assertEquals(0, tab.shown.size());
        assertTrue(model.isListEmpty());
    }
}
