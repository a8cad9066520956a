/*
 * Checks the full-screen player's layout for a 720 by 1280 video opened by route. The player spans
 * the screen's long side. The video wrapper takes the short side as its height and that side
 * scaled by 720/1280 as its width, so a 1080-pixel short side gives 607 pixels. The top bar is 174
 * dp, converted with the display density. Once the window has focus, the bottom bar must be the
 * player's last child so it draws over the video.
 */
package com.ss.android.ugc.aweme.longervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.ss.android.ugc.aweme.longervideo.player.FullScreenActivity;
import com.ss.android.ugc.aweme.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {
    @Test
    public void theFullScreenPlayerFitsAPortraitVideoIntoTheLandscapeScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .setData(Uri.parse("aweme://longer_video/fullscreen?width=720&height=1280"))).setup().get();
        // The route is handled by starting another activity, so its intent is taken from the
        // shadow and the page is built from it by hand.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("the route opens the full-screen player", started);
        FullScreenActivity page = Robolectric.buildActivity(FullScreenActivity.class, started).setup().get();
        DisplayMetrics metrics = new DisplayMetrics();
        page.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        assertEquals(longSide, page.playerView.getLayoutParams().width);
        assertEquals(shortSide, page.videoWrapper.getLayoutParams().height);
        assertEquals((int) (shortSide * (720 / 1280f)), page.videoWrapper.getLayoutParams().width);
        assertEquals((int) (174 * metrics.density), page.topBar.getLayoutParams().height);
        page.onWindowFocusChanged(true);
        assertEquals("the bars stay above the video", page.bottomBar, page.playerView.getChildAt(page.playerView.getChildCount() - 1));
    }
}
