package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.main.MainActivity
import com.ss.android.ugc.aweme.video.VideoPlayerUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feed's third-party cart page, opened by its route from the app's start. */
@RunWith(RobolectricTestRunner::class)
class FeedThirdPartyPageTest {
    private fun open(query: String): FeedThirdPartyActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)
            .setData(Uri.parse("aweme://feed_third_party?$query"))).setup().get()
        val started = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(FeedThirdPartyActivity::class.java, started).setup().get()
    }

    @Test
    fun cartPageShowsInTheDialogPausesTheFeedAndClosesWithItsActivity() {
        // The player is started first so the test can see the page pause it and the close button
        // resume it.
        VideoPlayerUtils.getPlayer().play()
        // Each query value is URI-encoded, so the cart url and the JSON data pass through the
        // route unchanged; observe_lifecycle=1 goes along with them.
        val activity = open("url=" + Uri.encode("https://h5.example/cart") + "&data=" + Uri.encode("{\"sku\":\"9\"}") + "&observe_lifecycle=1")
        // Idling lets the dialog's posted showing and loading run before the dialog is inspected.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.dialog!!
        assertTrue(dialog.isShowing)
        val container = dialog.findViewById<BulletContainerView>(R.id.third_party_bullet_container)
        // The container's uri carries the cart url as its uri query parameter.
        assertEquals("https://h5.example/cart", container.currentUri!!.getQueryParameter("uri"))
        assertFalse(VideoPlayerUtils.getPlayer().isPlaying)
        dialog.findViewById<ImageView>(R.id.hot_spot_close).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)
        assertTrue(VideoPlayerUtils.getPlayer().isPlaying)
    }

    @Test
    fun pageWithoutUrlFinishesAtOnce() {
        // Only data, an encoded {}, is given. With no url the activity finishes during setup and
        // never creates the dialog.
        val activity = open("data=%7B%7D")
        assertTrue(activity.isFinishing)
        assertEquals(null, activity.dialog)
    }
}
