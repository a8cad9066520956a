/*
 * Tests the hashtag, music and places search presenters through a shared view presenter against
 * the test backend. Each test binds a model presenter and then a fake tab implementing both the
 * list view and the result callback. It sends a request, polls until the tab records a reply, and
 * reads the list and raw result the tab was given. The tab keeps copies of the shown list and the
 * last error. Its answered flag is what the waits poll. Search statistics are looked up by the
 * tab's own params object.
 */
package com.ss.android.ugc.aweme.discover.presenter;

import static com.ss.android.ugc.aweme.search.SearchTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.commercialize.model.CommercialInfo;
import com.ss.android.ugc.aweme.common.presenter.ListView;
import com.ss.android.ugc.aweme.discover.model.GuideSearchWord;
import com.ss.android.ugc.aweme.discover.model.QueryCorrectInfo;
import com.ss.android.ugc.aweme.discover.model.SearchApiResult;
import com.ss.android.ugc.aweme.discover.model.SearchChallenge;
import com.ss.android.ugc.aweme.discover.model.SearchChallengeList;
import com.ss.android.ugc.aweme.discover.model.SearchMusic;
import com.ss.android.ugc.aweme.discover.model.SearchPoi;
import com.ss.android.ugc.aweme.discover.model.SearchNilInfo;
import com.ss.android.ugc.aweme.discover.model.SearchPreventSuicide;
import com.ss.android.ugc.aweme.discover.stats.SearchStatistics;
import com.ss.android.ugc.aweme.discover.ui.SearchResultCallback;
import com.ss.android.ugc.aweme.search.SearchTestSupport;
import com.ss.android.ugc.aweme.search.model.SearchParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hashtag, music and places tabs' presenters page the backend's results to the tab's list and result callback. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabPresenterTest {
    /** The tab's side: a list view and the result callback. */
    private static final class Tab implements ListView<Object>, SearchResultCallback {
        /**
         * This params object is returned on every request, so the statistics checked later are the
         * ones filed under it.
         */
        final SearchParams params = new SearchParams();
        /**
         * Null until a refresh or load-more result arrives. One test resets it to null to wait for
         * a second page.
         */
        List<Object> shown;
        Exception error;
        SearchApiResult apiResult;
        /**
         * Set only by showApiResult, so waiting on it waits for the raw result and not only for
         * the list.
         */
        boolean answered;

        @Override
        public void onRefreshResult(List<Object> list, boolean hasMore) {
            // The list is copied, so later changes the presenter makes to its own list do not
            // change what the test checks.
            shown = new ArrayList<>(list);
        }

        @Override
        public void onLoadMoreResult(List<Object> list, boolean hasMore) {
            shown = new ArrayList<>(list);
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

        @Override
        public SearchParams getSearchParams() {
            return params;
        }

        @Override
        public void showCommercial(CommercialInfo commercialInfo) {
        }

        @Override
        public void showQueryCorrect(QueryCorrectInfo queryCorrectInfo) {
        }

        @Override
        public void showApiResult(SearchApiResult result) {
            // The result is stored before answered is set, so a wait that sees answered also sees
            // the result.
            apiResult = result;
            answered = true;
        }

        @Override
        public void showNilInfo(SearchNilInfo searchNilInfo) {
        }

        @Override
        public void showPreventSuicide(SearchPreventSuicide suicide) {
        }

        @Override
        public void showGuideWords(List<GuideSearchWord> words) {
        }
    }

    private final Tab tab = new Tab();
    @SuppressWarnings("rawtypes")
    private final SearchViewPresenter presenter = new SearchViewPresenter();
    private final SearchChallengePresenter model = new SearchChallengePresenter();

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        SearchTestSupport.startBackend();
        // The model is bound before the view, the same order every test here uses.
        presenter.bindModel(model);
        presenter.bindView(tab);
    }

    @Test
    public void searchShowsTheKeywordsChallenges() {
        // sendRequest returns true when it accepts the request. The reply arrives later, so the
        // checks come after await.
        assertTrue(presenter.sendRequest(1, "cat", 1, 0));
        await(() -> tab.answered);
        assertEquals(3, tab.shown.size());
        SearchChallenge first = (SearchChallenge) tab.shown.get(0);
        assertEquals("1001", first.getChallenge().getCid());
        assertNotNull(first.logPbBean);
        SearchChallengeList page = (SearchChallengeList) tab.apiResult;
        assertFalse(page.hasMore);
        assertFalse(model.isHasMore());
        // The statistics are found through the tab's params, so they count the 3 challenges this
        // reply showed, with status 0.
        assertEquals(3, SearchStatistics.of(tab.params).getResultCount());
        assertEquals(0, SearchStatistics.of(tab.params).getStatus());
        assertNull(tab.error);
    }

    @Test
    public void anEmptyKeywordIsRefusedAndNothingFoundEmptiesTheList() {
        // An empty keyword is turned down at once with false, and nothing is sent for it.
        assertFalse(presenter.sendRequest(1, "", 1, 0));
        assertTrue(presenter.sendRequest(1, "cat", 1, 0));
        await(() -> tab.answered);
        // answered is cleared so the next await waits for the reply to "zebra" and not the one to
        // "cat".
        tab.answered = false;
        assertTrue(presenter.sendRequest(1, "zebra", 1, 0));
        await(() -> tab.answered);
        assertTrue(tab.shown.isEmpty());
        assertFalse(model.isHasMore());
        // The raw result given to the tab is the same object the model holds as its data.
        assertSame(tab.apiResult, model.getData());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void musicTabShowsTracksAndPagesOnFromTheCursor() {
        SearchViewPresenter musicTab = new SearchViewPresenter();
        SearchMusicPresenter music = new SearchMusicPresenter();
        Tab tab = new Tab();
        musicTab.bindModel(music);
        musicTab.bindView(tab);
        assertTrue(musicTab.sendRequest(1, "lofi", 1, 0));
        await(() -> tab.answered);
        assertEquals(2, tab.shown.size());
        assertEquals("Lofi Beats", ((SearchMusic) tab.shown.get(0)).music.musicName);

        tab.shown = null;
        // answered is already true from the first reply, so this await watches shown, which was
        // reset to null just before.
        assertTrue(musicTab.sendRequest(4, "lofi", 1, 0));
        await(() -> tab.shown != null);
        assertEquals(2, tab.shown.size());
        assertFalse(music.isHasMore());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void placesTabShowsThePlacesWithinTheRadius() {
        SearchViewPresenter placesTab = new SearchViewPresenter();
        Tab tab = new Tab();
        placesTab.bindModel(new SearchPoiPresenter());
        placesTab.bindView(tab);
        // The places request carries a latitude, a longitude and a radius of 5000 along with the
        // keyword.
        assertTrue(placesTab.sendRequest(1, "cafe", 0, 31.2304, 121.4737, 5000));
        await(() -> tab.answered);
        assertEquals(2, tab.shown.size());
        SearchPoi first = (SearchPoi) tab.shown.get(0);
        assertEquals("Harbour Cafe", first.poi.poiName);
        // logPb is also the failure message, so a mismatch prints its text.
        assertTrue(first.logPb, first.logPb.contains("poi-"));
        // The model is read back through mModel and cast, since this test bound the places
        // presenter without keeping it.
        assertFalse(((SearchPoiPresenter) placesTab.mModel).isHasMore());
    }
}
