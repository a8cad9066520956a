/*
 * Runs FavoriteListModel against the test backend. Request type 1 loads the first ten favorites
 * with hasMore set. Request type 4 then appends two more and clears hasMore. Because a request
 * made while one is loading is refused, the test waits for isLoading to turn false after each
 * request.
 */
package com.ss.android.ugc.aweme.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.favorites.model.FavoriteListModel;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The long-video favorites list: pages of 10 from the backend, load more appends by cursor. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteListModelTest {
    @Test
    public void refreshThenLoadMoreAppendsTheNextPage() {
        SearchTestSupport.startBackend();
        FavoriteListModel model = new FavoriteListModel();
        assertTrue(model.sendRequest(1));
        SearchTestSupport.await(() -> !model.isLoading());
        assertEquals(10, model.getItems().size());
        assertTrue(model.isHasMore());
        // medium id 6000 at index 0 and album id 7011 at index 11 show that the second page was
        // appended after the first rather than replacing it.
        assertEquals("6000", model.getItems().get(0).medium.mediumId);

        assertTrue(model.sendRequest(4));
        // sendRequest returns false rather than queueing when a load is already running. The first
        // type 4 request is still in flight at this point.
        assertFalse("a second request waits for the first", model.sendRequest(4));
        SearchTestSupport.await(() -> !model.isLoading());
        assertEquals(12, model.getItems().size());
        assertFalse(model.isHasMore());
        assertEquals("7011", model.getItems().get(11).compass.getAlbumId());
    }
}
