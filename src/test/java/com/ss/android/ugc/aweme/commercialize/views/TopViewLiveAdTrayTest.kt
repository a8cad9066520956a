/*
 * Checks TopViewLiveAdTrayView, built on an inflated top_view_live_tray layout. The ad's splash
 * info enables live info and holds gift, comment and viewer counts. It is bound either through a
 * top_view_live_tray_update WidgetEvent after a DataCenter is attached, or directly with
 * bindAweme. bindView and onShow then make the content visible or gone. Each count sits in a
 * TextSwitcher; after main-looper time passes, the gift count grows both on screen and in the ad's
 * own model. A tap on ad_live_layout opens the ad's landing page.
 */
package com.ss.android.ugc.aweme.commercialize.views

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.feed.model.SplashInfo
import com.ss.android.ugc.aweme.feed.model.VideoItemParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A TopView live ad's tray: the live room's counts, growing on screen, and a tap that opens the ad. */
@RunWith(RobolectricTestRunner::class)
class TopViewLiveAdTrayTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Only the gift count varies. Comments at 123456 and viewers at 150000000 stay far above 100,
     * so ad(99) tests the gift count alone.
     */
    private fun ad(gifts: Long) = Aweme().apply {
        isAd = true
        awemeRawAd = AwemeRawAd().apply {
            creativeId = 5L
            type = "web"
            webUrl = "https://land.example/live"
            splashInfo = SplashInfo().apply {
                showLiveInfo = 1
                topViewLiveInfo = SplashInfo.TopViewLiveInfo().apply { giftCount = gifts; commentCount = 123456; viewerCount = 150000000 }
            }
        }
    }

    /**
     * A TextSwitcher holds two TextViews, and currentView is the one on screen.
     */
    private fun shown(switcher: TextSwitcher) = (switcher.currentView as TextView).text.toString()

    @Test
    fun theTrayShowsTheCountsGrowsThemAndOpensTheAd() {
        val content = LayoutInflater.from(app).inflate(R.layout.top_view_live_tray, null)
        val tray = TopViewLiveAdTrayView(content)
        tray.attachDataCenter(DataCenter())
        val aweme = ad(200)
        // The event is delivered by calling onChanged directly, before bindView and onShow.
        tray.onChanged(com.ss.android.ugc.aweme.arch.widgets.base.WidgetEvent("top_view_live_tray_update", VideoItemParams(aweme)))
        tray.bindView(content)
        tray.onShow()
        assertEquals(View.VISIBLE, content.visibility)
        val gifts = content.findViewById<TextSwitcher>(R.id.gift_switcher)
        assertEquals("200", shown(gifts))
        // 123456 is shown in ten-thousands to one decimal, 12.3w. 150000000 is shown as 1.5 with
        // the hundred-million unit.
        assertEquals("12.3w", shown(content.findViewById(R.id.comment_switcher)))
        assertEquals("1.5亿", shown(content.findViewById(R.id.viewer_switcher)))

        // After 3000 ms the gift count has gone from 200 to 202.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        // the new count slides in (its switcher's next text)
        assertTrue((0 until gifts.childCount).any { (gifts.getChildAt(it) as TextView).text.toString() == "202" })
        // The ad's own giftCount holds the same 202, so the growth is written back into the model.
        assertEquals(202L, aweme.awemeRawAd.splashInfo.topViewLiveInfo.giftCount)

        content.findViewById<View>(R.id.ad_live_layout).performClick()
        // The click takes the landing-page route, with webUrl in the url parameter.
        assertEquals("https://land.example/live", shadowOf(app).nextStartedActivity.data!!.getQueryParameter("url"))
    }

    @Test
    fun aRoomWithFewerThanAHundredOfACountShowsNoTray() {
        val content = LayoutInflater.from(app).inflate(R.layout.top_view_live_tray, null)
        val tray = TopViewLiveAdTrayView(content)
        // Bound directly with no DataCenter; 99 gifts, one short of 100, keep the tray gone.
        tray.bindAweme(VideoItemParams(ad(99)))
        tray.bindView(content)
        tray.onShow()
        assertEquals(View.GONE, content.visibility)
    }
}
