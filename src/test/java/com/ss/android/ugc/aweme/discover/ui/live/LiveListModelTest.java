/*
 * Binds a LiveListPresenter to a recording view and a LiveListModel built from the awemes already
 * shown elsewhere, sends a keyword to the test backend and waits on the view's answer counter. The
 * same model is then bound to a LiveDetailProvider to check what the detail pager receives. JUnit
 * makes a new instance for each test, so the tab and presenter start empty every time and only the
 * model changes.
 */
package com.ss.android.ugc.aweme.discover.ui.live;

import static com.ss.android.ugc.aweme.search.SearchTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.common.mvp.ListView;
import com.ss.android.ugc.aweme.discover.model.SearchLiveStruct;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live tab's list: live cards from the backend without the rooms that the general tab already
 * showed, handed to the detail pager; a refused search shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListModelTest {
    /**
     * Records what the presenter reports. A refresh result or refresh error raises answers, but
     * the empty state only sets its flag, so the error test waits on the error and then checks
     * empty.
     */
    private static final class Tab implements ListView<Object> {
        List<Object> shown;
        boolean empty;
        Exception error;
        int answers;

        @Override
        public void onRefreshResult(List<Object> list, boolean hasMore) {
            // Copied, so the snapshot stays as this answer delivered it even if the list passed in
            // changes later.
            shown = new ArrayList<>(list);
            answers++;
        }

        @Override
        public void onLoadMoreResult(List<Object> list, boolean hasMore) {
            answers++;
        }

        @Override
        public void onLoadLatestResult(List<Object> list, boolean hasNew) {
        }

        @Override
        public void showLoadEmpty() {
            empty = true;
        }

        @Override
        public void onRefreshError(Exception e) {
            error = e;
            answers++;
        }

        @Override
        public void onLoadMoreError(Exception e) {
            error = e;
        }
    }

    private final Tab tab = new Tab();
    private final LiveListPresenter presenter = new LiveListPresenter();

    @Before
    public void setUp() {
        SearchTestSupport.startBackend();
        presenter.bindView(tab);
    }

    @Test
    public void liveCardsLeaveOutRoomsAlreadyShown() {
        Aweme shown = new Aweme();
        shown.aid = "7002";
        LiveListModel model = new LiveListModel(Collections.singletonList(shown));
        // With one aweme already shown, the model's aidList is just its aid, "7002".
        assertEquals("7002", model.aidList);
        presenter.bindModel(model);

        assertTrue(presenter.sendRequest(1, "cat"));
        await(() -> tab.answers == 1);
        // The title row and the room already shown are dropped.
        assertEquals(2, tab.shown.size());
        SearchLiveStruct first = (SearchLiveStruct) tab.shown.get(0);
        assertEquals("7001", first.getLiveAweme().aid);
        // The live aweme that is shown carries the model's requestId.
        assertEquals(model.requestId, first.getLiveAweme().getRequestId());

        LiveDetailProvider provider = new LiveDetailProvider();
        provider.bindModel(model);
        // The provider reads the same model, and its second item is room 7003.
        assertEquals("7003", provider.getAwemeIdInData(provider.getItems().get(1)));
        List<String> aids = new ArrayList<>();
        for (Aweme aweme : provider.getAwemeList()) {
            aids.add(aweme.aid);
        }
        // The detail pager's list puts the room already shown, 7002, ahead of the two fetched
        // rooms 7001 and 7003.
        assertEquals(List.of("7002", "7001", "7003"), aids);
    }

    @Test
    public void aRefusedSearchWithNothingToShowShowsTheEmptyState() {
        // A null list of shown awemes is accepted.
        presenter.bindModel(new LiveListModel(null));
        // The keyword "error" gets a refusal: the refresh error is a LiveLoadException, and the
        // empty state is shown as well because nothing was loaded.
        assertTrue(presenter.sendRequest(1, "error"));
        await(() -> tab.answers == 1);
        assertTrue(tab.error instanceof LiveModel.LiveLoadException);
        assertTrue(tab.empty);
    }
}
