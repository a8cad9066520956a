/*
 * Drives a VisionSearchPresenter through a stub fetcher that answers on the calling thread, so
 * every assertion can follow its request directly without waiting. Each test sets the stub's page,
 * hasMore or error, calls sendRequest or loadLatestList, and reads the presenter's items by aid
 * along with the notify events it reported. The listener is added in setUp, so heard holds one
 * entry per answered call, in order.
 */
package com.ss.android.ugc.aweme.discover.ui.visionsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.common.model.BaseListModel;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.visionsearch.api.VisionSearchFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Image-search results: load-more appends, load-latest prepends, refresh replaces, without repeats. */
@RunWith(RobolectricTestRunner.class)
public class VisionSearchPresenterTest {
    /** The vision-search module's side: answers each call with the next queued page, or an error. */
    private static final class Fetcher implements VisionSearchFetcher {
        /**
         * Handed to the callback as is on every call, until a test replaces it.
         */
        List<Aweme> page;
        boolean hasMore;
        /**
         * While set, every call fails with this code instead of returning page.
         */
        Integer error;

        @Override
        public String getSearchKeyword() {
            return "image:1";
        }

        /**
         * Answers before returning, which is why the presenter's state can be checked on the very
         * next line.
         */
        private void answer(Callback callback) {
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onSuccess(page, hasMore);
            }
        }

        @Override
        public void loadLatest(Callback callback) {
            answer(callback);
        }

        @Override
        public void loadMore(Callback callback) {
            answer(callback);
        }

        @Override
        public void refresh(Callback callback) {
            answer(callback);
        }
    }

    private final Fetcher fetcher = new Fetcher();
    private VisionSearchPresenter presenter;
    private final List<String> heard = new ArrayList<>();

    /**
     * Only aid is set, and the tests tell items apart by it alone.
     */
    private static Aweme aweme(String aid) {
        Aweme aweme = new Aweme();
        aweme.aid = aid;
        return aweme;
    }

    private List<String> aids() {
        List<String> aids = new ArrayList<>();
        for (Aweme aweme : presenter.getItems()) {
            aids.add(aweme.aid);
        }
        return aids;
    }

    @Before
    public void setUp() {
        presenter = new VisionSearchPresenter(fetcher);
        presenter.addNotifyListener(new BaseListModel.NotifyListener() {
            @Override
            public void onSuccess() {
                heard.add("ok");
            }

            @Override
            public void onFailed(Exception e) {
                heard.add("failed");
            }
        });
    }

    @Test
    public void pagesMergeWithoutRepeats() {
        fetcher.page = Arrays.asList(aweme("a"), aweme("b"));
        fetcher.hasMore = true;
        // The first call fills the empty list with a and b.
        assertTrue(presenter.sendRequest(4));
        assertEquals(Arrays.asList("a", "b"), aids());
        assertTrue(presenter.isHasMore());
        // getSearchKeyword2 passes on the fetcher's keyword.
        assertEquals("image:1", presenter.getSearchKeyword2());

        fetcher.page = Arrays.asList(aweme("c"), aweme("d"), aweme("a"));
        // The latest page goes in front, and a, already held, appears only once: c, d, a, b.
        presenter.loadLatestList();
        assertEquals(Arrays.asList("c", "d", "a", "b"), aids());

        fetcher.page = Arrays.asList(aweme("e"));
        // The request with 1 replaces the list with the single new item e.
        assertTrue(presenter.sendRequest(1));
        assertEquals(Arrays.asList("e"), aids());
        assertFalse(presenter.isHasMore());
        assertFalse(presenter.isLoading());
        // Each of the three answered calls notified once.
        assertEquals(Arrays.asList("ok", "ok", "ok"), heard);
    }

    @Test
    public void emptyRefreshAndErrorsFailAndKeepTheList() {
        fetcher.page = Arrays.asList(aweme("a"));
        presenter.sendRequest(4);
        fetcher.page = new ArrayList<>();
        // An empty page here counts as a failure and leaves a in place.
        presenter.sendRequest(1);
        assertEquals(Arrays.asList("a"), aids());
        // An error code fails the next request too; the list is still just a, and loading has
        // ended.
        fetcher.error = 3;
        presenter.sendRequest(4);
        assertEquals(Arrays.asList("a"), aids());
        assertFalse(presenter.isLoading());
        assertEquals(Arrays.asList("ok", "failed", "failed"), heard);
    }
}
