/*
 * Opens the special-topic page from a view intent and waits for the backend's items. It lays out
 * the list at a fixed size and checks the header title and the first video's description. It then
 * clicks play, pauses the activity and clicks play again. The shared player shows that playback
 * stops on pause and does not start again while the page is paused.
 */
package com.ss.android.ugc.aweme.specialtopic

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.search.SearchTestSupport
import com.ss.android.ugc.aweme.specialtopic.ui.SpecialTopicActivity
import com.ss.android.ugc.aweme.specialtopic.viewholder.SpecialTopicFlowFeedVideoHolder
import com.ss.android.ugc.aweme.video.VideoPlayerUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The special-topic page shows its header and videos; a video plays only while the page is in front. */
@RunWith(RobolectricTestRunner::class)
class SpecialTopicActivityTest {
    @Test
    fun videosPlayOnlyWhileThePageIsInFront() {
        SearchTestSupport.startBackend()
        // The title query is URL-encoded; the header is expected to show it decoded as "Stay
        // safe".
        val controller = Robolectric.buildActivity(SpecialTopicActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("aweme://special_topic?title=Stay%20safe"))).setup()
        val page = controller.get()
        // Waits for at least four adapter items before laying the list out.
        SearchTestSupport.await { page.adapter.itemCount >= 4 }
        val list = page.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // Exact 720 by 2400 specs let the list create views for its first rows without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 2400)
        assertEquals("Stay safe", (list.getChildAt(0) as TextView).text.toString())
        // Child 1 is the first video row, right below the header at child 0.
        val video = list.getChildViewHolder(list.getChildAt(1)) as SpecialTopicFlowFeedVideoHolder
        assertEquals("Wash your hands", video.descView.text.toString())

        video.playView.performClick()
        assertTrue(VideoPlayerUtils.getPlayer().isPlaying)
        controller.pause()
        assertFalse(VideoPlayerUtils.getPlayer().isPlaying)
        // A click made while the activity is paused must not restart playback.
        video.playView.performClick()
        assertFalse(VideoPlayerUtils.getPlayer().isPlaying)
    }
}
