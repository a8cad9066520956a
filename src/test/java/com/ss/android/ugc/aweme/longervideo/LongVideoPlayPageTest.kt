/*
 * Drives a long video's play page under Robolectric, with the local backend started before each
 * test. open builds a home activity, routes an Aweme through the long-video service from it, and
 * then builds the activity that route asked to start. intro and list reach the intro fragment's
 * RecyclerView and give it a fixed size, so its rows exist as children. The first test checks that
 * the player is playing, reads the header row, shows a posted follow status changing the button,
 * and taps a related video. The second expects an aid with no related videos to leave the intro
 * marked as failed, with no adapter.
 */
package com.ss.android.ugc.aweme.longervideo

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.Video
import com.ss.android.ugc.aweme.longervideo.detail.IntroFragment
import com.ss.android.ugc.aweme.longervideo.detail.adapter.RelatedVideoListAdapter
import com.ss.android.ugc.aweme.longvideonew.api.service.ILongVideoNewService
import com.ss.android.ugc.aweme.longvideonew.ui.LongVideoPlayActivity
import com.ss.android.ugc.aweme.main.MainActivity
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.search.SearchTestSupport
import com.ss.android.ugc.aweme.utils.EventBus2
import com.ss.android.ugc.aweme.video.VideoPlayerUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A long video's play page: its player, its intro tab's related videos and the author's follow button. */
@RunWith(RobolectricTestRunner::class)
class LongVideoPlayPageTest {
    @Before
    fun startBackend() = SearchTestSupport.startBackend()

    /**
     * Robolectric only records the Intent that the route starts, so the last line builds the play
     * page from that exact Intent, extras included, instead of launching LongVideoPlayActivity
     * without the routed Aweme.
     */
    private fun open(aid: String): LongVideoPlayActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val aweme = Aweme().apply {
            this.aid = aid
            desc = "The Long Night, part 1"
            author = User().apply { uid = "700"; nickname = "Film Studio"; followerCount = 1200 }
            video = Video().apply { duration = 1410000 }
        }
        ILongVideoNewService.getService().routeLongVideoPlayActivity(main, aweme, "general_search", 0)
        return Robolectric.buildActivity(LongVideoPlayActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun intro(page: LongVideoPlayActivity) =
        page.supportFragmentManager.findFragmentById(R.id.longer_video_intro_container) as IntroFragment

    /**
     * Called afresh at each use so the measure and layout run again and the children match the
     * adapter's current data.
     */
    private fun list(page: LongVideoPlayActivity): RecyclerView {
        val list = intro(page).requireView() as RecyclerView
        // Robolectric does not lay views out by itself; without this 720 by 2400 measure and
        // layout the list has no attached children and getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 2400)
        return list
    }

    @Test
    fun relatedVideosReloadThePageAndTheFollowButtonFollowsTheAuthor() {
        val page = open("8600")
        assertTrue(VideoPlayerUtils.getPlayer().isPlaying)
        // While the intro has not set an adapter yet, the ?. chain yields null instead of
        // throwing, and await keeps polling until there are 3 items: the header row at index 0 and
        // related videos after it.
        SearchTestSupport.await { (list(page).adapter as RelatedVideoListAdapter?)?.itemCount == 3 }
        val header = list(page).getChildAt(0)
        assertEquals("The Long Night, part 1", header.findViewById<TextView>(R.id.detail_related_video_list_title).text.toString())
        assertEquals("1200粉丝", header.findViewById<TextView>(R.id.detail_related_video_follow_number).text.toString())
        val follow = header.findViewById<TextView>(R.id.btn_follow)
        assertEquals(page.getString(R.string.longer_video_follow), follow.text.toString())

        // A follow made elsewhere (the status broadcast) shows on the button.
        EventBus2.post(FollowStatus("700", 1))
        // No looper idle comes between post and this check, so the status must reach the button
        // during the post call itself for the text to change.
        assertEquals(page.getString(R.string.longer_video_followed), follow.text.toString())

        // Child 0 is the header, so child 1 is the first related video. After the tap the list's
        // first Aweme becomes the tapped 8601, and the one played before, 8600, follows it.
        list(page).getChildAt(1).performClick()
        SearchTestSupport.await { (list(page).adapter as RelatedVideoListAdapter).awemeList[0].aid == "8601" }
        assertEquals(listOf("8601", "8600"), (list(page).adapter as RelatedVideoListAdapter).awemeList.map { it.aid })
    }

    @Test
    fun aVideoWithoutRelatedOnesIsALoadFailure() {
        val page = open("9999")
        // loadFailed is polled because the related-video request answers asynchronously; after it
        // is set the list is expected to have never received an adapter.
        SearchTestSupport.await { intro(page).loadFailed }
        assertEquals(null, list(page).adapter)
    }
}
