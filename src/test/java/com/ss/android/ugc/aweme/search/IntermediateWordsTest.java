/*
 * Covers the words the search page shows before a query: guessed words for the video named in the
 * route, the hot-search board and its flipper, hot-word caching, the guessed-words fallback and
 * search history limits. Each test starts the local backend and empties the history singleton
 * first. Any page opened through the controller field is torn down afterwards. Several tests build
 * view models directly and drive their observer or continuation by hand instead of waiting on
 * loads.
 */
package com.ss.android.ugc.aweme.search;

import static com.ss.android.ugc.aweme.search.SearchTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.api.response.ApiResponse;
import com.ss.android.ugc.aweme.discover.event.SearchHistoryChangeEvent;
import com.ss.android.ugc.aweme.discover.model.AbstractSearchHistoryManager;
import com.ss.android.ugc.aweme.discover.model.HotSearchItem;
import com.ss.android.ugc.aweme.discover.model.SearchHistory;
import com.ss.android.ugc.aweme.discover.model.SearchHistoryManager;
import com.ss.android.ugc.aweme.discover.model.suggest.TypeWords;
import com.ss.android.ugc.aweme.discover.viewmodel.GuessWordsViewModel;
import com.ss.android.ugc.aweme.discover.viewmodel.HotSearchRankingListViewModel;
import com.ss.android.ugc.aweme.discover.viewmodel.HotSearchViewModel;
import com.ss.android.ugc.aweme.discover.model.suggest.SuggestWordResponse;
import com.ss.android.ugc.aweme.search.activity.SearchResultActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bolts.Task;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The intermediate page's words: hot words, the hot-search board, guessed words and history. */
@RunWith(RobolectricTestRunner.class)
public class IntermediateWordsTest {
    /**
     * Set only by tests that open the page. JUnit makes a new instance per test, so it is null
     * otherwise, which tearDown checks.
     */
    private ActivityController<SearchResultActivity> controller;

    @Before
    public void setUp() {
        SearchTestSupport.startBackend();
        // SearchHistoryManager.INSTANCE outlives each test, so without this, history recorded in
        // one test would change the counts asserted in another.
        SearchHistoryManager.INSTANCE.clearSearchHistory();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Ends the activity's lifecycle in order, so the next test opens a fresh page.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds n hot-search items with the words w0, w1, up to w(n-1). For example, words(40) gives
     * 40 items, ten more than the cache keeps.
     */
    private static List<HotSearchItem> words(int n) {
        List<HotSearchItem> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            HotSearchItem item = new HotSearchItem();
            item.word = "w" + i;
            list.add(item);
        }
        return list;
    }

    @Test
    public void thePageShowsTheGuessedWordsOfItsVideoAndTheHotBoard() {
        controller = SearchTestSupport.openSearch("aweme://search?gid=7001");
        SearchResultActivity activity = controller.get();
        RecyclerView guess = activity.findViewById(R.id.search_guess_list);
        // The guessed-word list fills asynchronously, so the test waits for at least one row
        // before checking that there are exactly three.
        await(() -> guess.getAdapter().getItemCount() > 0);
        assertEquals(3, guess.getAdapter().getItemCount());
        android.view.ViewGroup board = activity.findViewById(R.id.search_hot_list);
        await(() -> board.getChildCount() > 0);
        assertEquals("1. spring festival gala", ((TextView) board.getChildAt(0)).getText().toString());
        android.widget.ViewFlipper flipper = activity.findViewById(R.id.search_hot_flipper);
        // The flipper must hold 8 children and start on the first. Advancing the main looper's
        // clock by 3 seconds must flip it once, to child 1.
        await(() -> flipper.getChildCount() == 8);
        assertEquals(0, flipper.getDisplayedChild());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(1, flipper.getDisplayedChild());
        // Clicking the fourth board row must put that row's word into the search box.
        board.getChildAt(3).performClick();
        assertEquals("cat dance challenge", ((TextView) activity.findViewById(R.id.et_search_kw)).getText().toString());
    }

    @Test
    public void guessedWordsAreOffWhenTheirExperimentTurnsThemOff() {
        // The experiment flag lives in the ab_test preferences. The finally block removes it so
        // later tests see the default again.
        android.content.SharedPreferences ab = org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("ab_test", android.content.Context.MODE_PRIVATE);
        ab.edit().putBoolean("enable_guess_u_search", false).commit();
        try {
            assertFalse(SearchExperimentUtils.isGuessUSearchEnabled());
        } finally {
            ab.edit().remove("enable_guess_u_search").commit();
        }
    }

    @Test
    public void hotWordsAreCachedUpToThirtyAndServeWhenTheLoadFails() {
        HotSearchViewModel model = new HotSearchViewModel();
        // Caching 40 words keeps 30, and the check below shows w0 is still first.
        model.cacheWords(words(40));
        assertEquals(30, model.getCachedWords().size());
        HotSearchViewModel.HotSearchWordsObserver observer = new HotSearchViewModel.HotSearchWordsObserver(model);
        // A failed load must publish the cached words as a successful response.
        observer.onError(new IOException("offline"));
        ApiResponse<List<HotSearchItem>> response = model.hotSearch.getValue();
        assertTrue(response.success);
        assertEquals("w0", response.data.get(0).word);
        // An empty successful load must not replace them: the published response still holds all
        // 30 cached words.
        observer.onSuccess(Collections.<HotSearchItem>emptyList());
        assertEquals(30, model.hotSearch.getValue().data.size());
    }

    @Test
    public void theHotBoardLoadsAtMostOnceIn30Seconds() {
        controller = SearchTestSupport.openSearch("aweme://search");
        Fragment fragment = controller.get().getSupportFragmentManager().findFragmentByTag("search");
        HotSearchRankingListViewModel board = HotSearchRankingListViewModel.getInstance(fragment);
        await(() -> board.hotSearch.getValue() != null);
        assertTrue(board.hasLoaded);
        // A second load right after the first must not fetch again, so lastFetchTime stays
        // unchanged. Moving it back by 30000 ms puts the last fetch outside the window, and the
        // next load must then record a newer time.
        long first = board.lastFetchTime;
        board.loadHotSearch();
        assertEquals(first, board.lastFetchTime);
        board.lastFetchTime = first - 30000;
        board.loadHotSearch();
        assertTrue(board.lastFetchTime > first - 30000);
    }

    @Test
    public void guessedWordsFallBackToTheLastOnesWhenTheLoadFails() throws Exception {
        GuessWordsViewModel model = new GuessWordsViewModel();
        SuggestWordResponse response = new SuggestWordResponse();
        TypeWords group = new TypeWords();
        com.ss.android.ugc.aweme.discover.model.suggest.Word word = new com.ss.android.ugc.aweme.discover.model.suggest.Word();
        word.word = "kept word";
        group.words = new ArrayList<>(Collections.singletonList(word));
        response.data = Collections.singletonList(group);
        // The continuation is driven directly with an already finished Task. A successful response
        // publishes its first group's words.
        new GuessWordsViewModel.SuggestTaskContinuation<Object, Object>(model).then(Task.forResult(response));
        assertEquals("kept word", model.guessWords.getValue().data.words.get(0).word);

        // A fresh model whose load fails must still show "kept word". This means the last good
        // words are kept beyond the model instance that received them.
        GuessWordsViewModel later = new GuessWordsViewModel();
        new GuessWordsViewModel.SuggestTaskContinuation<Object, Object>(later).then(Task.<SuggestWordResponse>forError(new IOException("offline")));
        assertEquals("kept word", later.guessWords.getValue().data.words.get(0).word);
    }

    public static class HistoryChanges {
        int count;

        @Subscribe
        public void on(SearchHistoryChangeEvent event) {
            count++;
        }
    }

    @Test
    public void historyKeeps20GeneralAnd10OfOtherTypesNewestFirstWithoutRepeats() {
        HistoryChanges changes = new HistoryChanges();
        EventBus.getDefault().register(changes);
        try {
            // 25 general records of type 0, 12 records of type 3 and one repeated g10 make 38
            // recordings.
            for (int i = 0; i < 25; i++) {
                SearchHistoryManager.INSTANCE.recordSearchHistory(new SearchHistory("g" + i, 0));
            }
            for (int i = 0; i < 12; i++) {
                SearchHistoryManager.INSTANCE.recordSearchHistory(new SearchHistory("m" + i, 3));
            }
            // Recording g10 again must move it to the front of the combined list rather than add a
            // second copy.
            SearchHistoryManager.INSTANCE.recordSearchHistory(new SearchHistory("g10", 0));
        } finally {
            EventBus.getDefault().unregister(changes);
        }
        // One change event per recording, the repeated g10 included.
        assertEquals(38, changes.count);
        List<SearchHistory> all = SearchHistoryManager.INSTANCE.getSearchHistory();
        assertEquals(30, all.size());
        assertEquals("g10", all.get(0).keyword);
        // Each per-type read must return 10 entries, while the combined list above holds 30.
        List<SearchHistory> general = SearchHistoryManager.INSTANCE.getSearchHistoryByType(0);
        assertEquals(10, general.size());
        assertEquals(10, SearchHistoryManager.INSTANCE.getSearchHistoryByType(3).size());
        // Clearing type 3 empties that type. Deleting g10 afterwards must leave some other keyword
        // first.
        SearchHistoryManager.INSTANCE.clearSearchHistory(3);
        assertTrue(SearchHistoryManager.INSTANCE.getSearchHistoryByType(3).isEmpty());
        SearchHistoryManager.INSTANCE.deleteSearchHistory(new SearchHistory("g10", 0));
        assertFalse("g10".equals(SearchHistoryManager.INSTANCE.getSearchHistory().get(0).keyword));
    }

    @Test
    public void historyOfAnOldFormatIsClearedWhenTheManagerStarts() {
        // A record of type 16 is stored, then a fresh manager is created, and its history must
        // come back empty.
        SearchHistoryManager.INSTANCE.recordSearchHistory(new SearchHistory("old", 16));
        // An empty anonymous subclass is enough, because the check is on what
        // AbstractSearchHistoryManager does when it is constructed.
        AbstractSearchHistoryManager manager = new AbstractSearchHistoryManager() {
        };
        assertTrue(manager.getSearchHistory().isEmpty());
    }
}
