/*
 * Opens the avatar page from its route with an avatar URL, lets the main looper run its pending
 * work, checks that the avatar is visible, and taps the avatar's parent to close the page.
 */
package com.ss.android.ugc.aweme.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.ui.HeaderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The avatar page grows the avatar in from nothing and closes on a tap. */
@RunWith(RobolectricTestRunner.class)
public class HeaderDetailActivityTest {
    @Test
    public void avatarShowsAndATapCloses() {
        HeaderDetailActivity page = Robolectric.buildActivity(HeaderDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://user/header_detail?avatar=http://localhost/a.png"))).setup().get();
        View avatar = page.findViewById(R.id.header_detail_avatar);
        // The avatar is checked only after the main looper has run everything already queued,
        // which covers work posted while the page was set up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, avatar.getVisibility());
        ((View) avatar.getParent()).performClick();
        // isFinishing turns true once the page has called finish.
        assertTrue(page.isFinishing());
    }
}
