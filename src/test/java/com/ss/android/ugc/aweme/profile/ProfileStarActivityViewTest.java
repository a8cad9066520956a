/*
 * Binds the profile's star-activity row twice: once to a user whose entrance is parsed by Gson
 * from JSON with a description, a type and a web URL, and once to a new user who was never given
 * one. The first row must be visible, show the description and log "show_link"; the second must be
 * GONE. Each bind uses a new view and passes "personal_homepage" as its second argument.
 */
package com.ss.android.ugc.aweme.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.profile.model.StarActivityEntrance;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.ui.ProfileStarActivityView;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user's star-activity row shows its text and logs its show; a user without one hides the row. */
@RunWith(RobolectricTestRunner.class)
public class ProfileStarActivityViewTest {
    @Test
    public void entranceShowsAndLogs() {
        User user = new User();
        user.uid = "u9";
        // The entrance comes from JSON, so its fields are filled by Gson's key mapping, including
        // the snake_case web_url key.
        user.starActivityEntrance = new com.google.gson.Gson().fromJson(
                "{\"description\":\"Join the star challenge\",\"type\":1,\"web_url\":\"https://example.com/star\"}", StarActivityEntrance.class);
        ProfileStarActivityView view = new ProfileStarActivityView(RuntimeEnvironment.getApplication());
        view.bind(user, "personal_homepage");
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Join the star challenge", ((TextView) view.findViewById(R.id.star_activity_desc)).getText().toString());
        // The show is logged at bind time, with no tap or layout needed.
        assertTrue(SearchTestSupport.loggedEvents().contains("show_link"));

        ProfileStarActivityView empty = new ProfileStarActivityView(RuntimeEnvironment.getApplication());
        // This user was never given an entrance, and the row hides itself rather than showing
        // empty text.
        empty.bind(new User(), "personal_homepage");
        assertEquals(View.GONE, empty.getVisibility());
    }
}
