/*
 * Caches three videos, opens the seeding grid through the app's deep link, and checks the grid's
 * first cell while its video plays. The route lists a1, a2 and a3, but a3 has type 2 and is left
 * out, so the grid has two cells. The test advances the main looper's clock to drive playback.
 * After 4 s of the 15 s video the badge reads 00:11. When playback ends, a play-time event is
 * logged and the badge returns to 00:15. A click on the cell then records a1 in the page's view
 * model.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commerce.sdk.cache.AwemeCache
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.AnchorVideosActivity
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.viewmodel.AnchorVideosModel
import com.ss.android.ugc.aweme.commerce.sdk.session.SessionView
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeStatistics
import com.ss.android.ugc.aweme.feed.model.Video
import com.ss.android.ugc.aweme.main.MainActivity
import com.ss.android.ugc.aweme.profile.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import com.ss.android.ugc.aweme.search.SearchTestSupport
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The seeding videos grid, opened by its route from the app's start: the first video previews and counts down. */
@RunWith(RobolectricTestRunner::class)
class AnchorVideosPageTest {
    /**
     * Each cached video gets an author named N plus its id, 15300 likes and a 720 by 1280 stream;
     * only the id, duration and type vary between calls.
     */
    private fun cache(aid: String, duration: Int, type: Int = 0) = AwemeCache.cacheAweme(Aweme().apply {
        this.aid = aid
        awemeType = type
        author = User().apply { uid = "u$aid"; nickname = "N$aid" }
        statistics = AwemeStatistics().apply { diggCount = 15300 }
        video = Video().apply {
            width = 720; height = 1280; this.duration = duration
            playAddr = UrlModel().apply { urlList = listOf("https://v.example/$aid.mp4") }
        }
    })

    @Test
    fun playableVideosShowAndTheFirstPreviewsWithItsRemainingTime() {
        cache("a1", 15000)
        cache("a2", 61000)
        cache("a3", 9000, type = 2)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)
            .setData(Uri.parse("aweme://anchor_videos?aids=a1,a2,a3"))).setup().get()
        // MainActivity handles the route by starting another activity, and that started intent is
        // what builds the grid page.
        val page = Robolectric.buildActivity(AnchorVideosActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Measuring and laying out the list by hand creates its visible cells, so getChildAt(0)
        // finds the first one; the raw ints act as measure specs in unspecified mode with those
        // sizes.
        page.list.measure(720, 1280)
        page.list.layout(0, 0, 720, 1280)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, page.list.adapter!!.itemCount)
        val cell = page.list.getChildAt(0)
        assertEquals("Na1", cell.findViewById<TextView>(R.id.nickname).text.toString())
        // 15300 divided by 10000 is 1.53, which the cell is expected to show as 1.5w.
        assertEquals("1.5w", cell.findViewById<TextView>(R.id.like).text.toString())
        val video = cell.findViewById<ViewGroup>(R.id.video_wrap_box_anchor).getChildAt(0) as SessionView
        assertTrue(video.player!!.videoPlayer!!.isPlaying)
        // The player reports its position as it plays: the remaining time counts down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000))
        assertEquals("00:11", cell.findViewById<TextView>(R.id.duration).text.toString())
        // At its end the full length shows again and the watched time is reported.
        fun reported() = SearchTestSupport.loggedEvents().lines().any { it.startsWith("anchor_video_play_time") && it.contains("duration=15000") && it.contains("group_id=a1") }
        // Polls in 100 ms steps of simulated time, for at most 200 steps or 20 s, until the log
        // holds the play-time line for a1 with its full 15000 ms duration.
        for (step in 0 until 200) {
            if (reported()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(reported())
        assertEquals("00:15", cell.findViewById<TextView>(R.id.duration).text.toString())
        cell.performClick()
        assertEquals("a1", ViewModelProvider(page).get(AnchorVideosModel::class.java).state.openedAid)
    }
}
