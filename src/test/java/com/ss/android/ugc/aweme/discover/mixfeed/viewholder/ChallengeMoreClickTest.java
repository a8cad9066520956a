/*
 * Checks the shared "more challenges" click listener on a Robolectric search page. The listener's
 * onClick is called with a plain view made from the activity. The main looper is then idled, and
 * the test reads the static tab index and the events log. The static index is put back to the
 * general tab afterwards.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder;

import static com.ss.android.ugc.aweme.search.SearchTestSupport.loggedEvents;
import static com.ss.android.ugc.aweme.search.SearchTestSupport.openSearch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ss.android.ugc.aweme.discover.ui.SearchTabList;
import com.ss.android.ugc.aweme.search.SearchTestSupport;
import com.ss.android.ugc.aweme.search.activity.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A general result's "more challenges" link logs check_more_result and opens the hashtag tab. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeMoreClickTest {
    @Test
    public void moreChallengesSwitchesTheSearchPageToTheHashtagTab() {
        SearchTestSupport.startBackend();
        ActivityController<SearchResultActivity> controller = openSearch("aweme://search");
        // The click goes through the listener's shared instance with a new view whose context is
        // the search activity, not through a laid-out result.
        ChallengeMoreClickListener.instance.onClick(new View(controller.get()));
        // Idling runs the work the click posted to the main looper before the tab index is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchTabList.HASHTAG_INDEX, SearchTabList.currentIndex);
        String events = loggedEvents();
        // Either order of the two parameters is accepted, since the logged map's text does not fix
        // key order.
        assertTrue(events, events.contains("check_more_result {search_type=challenge, label=general_search}")
                || events.contains("check_more_result {label=general_search, search_type=challenge}"));
        controller.pause().stop().destroy();
        // currentIndex is static and outlives this test, so it is reset to the general tab for
        // later tests.
        SearchTabList.currentIndex = SearchTabList.GENERAL_INDEX;
    }
}
