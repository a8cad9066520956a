/*
 * Drives the profile route end to end under Robolectric. A main activity launched with a profile
 * deep link for user 502 must ask to start a profile activity, whose fragment loads that user's
 * videos from the local test backend. The test uses the fragment's refreshState field as a
 * completion signal, first for the initial load and then for a manual refresh. It then checks that
 * clicking a stale video entry swaps it for a new object with the same id.
 */
package com.ss.android.ugc.aweme.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.main.MainActivity;
import com.ss.android.ugc.aweme.profile.ui.UserProfileActivity;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    @Test
    public void theProfileRouteShowsTheUsersVideosAndRefreshesThemAndOneVideo() {
        SearchTestSupport.startBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.parse("aweme://user/profile/502"))).setup().get();
        // The route is checked through the intent MainActivity asked to start, and that same
        // intent is then used to build the profile activity by hand.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("the route opens the profile", started);
        UserProfileActivity page = Robolectric.buildActivity(UserProfileActivity.class, started).setup().get();
        ProfilePageFragment fragment = (ProfilePageFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.profile_container);
        // await polls until refreshState reaches 1. After that, the list must hold exactly three
        // videos and every author uid must be 502.
        SearchTestSupport.await(() -> fragment.refreshState == 1);
        assertEquals(3, fragment.awemeListController.getItemCount());
        assertTrue("the story row follows the page", fragment.storyWidget.isActive());
        for (Aweme aweme : fragment.awemeListController.items) {
            assertEquals("502", aweme.getAuthor().uid);
        }

        // Resetting the flag to 0 first means the next wait can pass only when the refresh itself
        // finishes, not on the value left by the first load.
        fragment.refreshState = 0;
        page.findViewById(R.id.profile_refresh).performClick();
        SearchTestSupport.await(() -> fragment.refreshState == 1);

        // The replacement carries only the aid of the first video. After the click, a refreshed
        // entry shows up as a different object at index 0, while its aid must still match.
        Aweme stale = new Aweme();
        stale.aid = fragment.awemeListController.items.get(0).aid;
        fragment.awemeListController.items.set(0, stale);
        fragment.onAwemeClick(stale);
        SearchTestSupport.await(() -> fragment.awemeListController.items.get(0) != stale);
        assertEquals(stale.aid, fragment.awemeListController.items.get(0).aid);
    }
}
