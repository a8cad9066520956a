/*
 * Checks one related-video row outside any page. A bare FragmentActivity supplies the
 * ViewModelProvider for a DataCenter, the row layout is inflated with no parent, and the holder is
 * bound to an Aweme built in place. After bind, the duration and nickname texts are read. A click
 * on the row's root must store a Pair of that Aweme and true under action_loading_start and log
 * click_related_video.
 */
package com.ss.android.ugc.aweme.longervideo

import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeStatistics
import com.ss.android.ugc.aweme.feed.model.Video
import com.ss.android.ugc.aweme.longervideo.detail.viewholder.RelatedVideoListItemViewHolder
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.search.SearchTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A related long video shows its length, text and likes; a tap reloads the detail page with it. */
@RunWith(RobolectricTestRunner::class)
class RelatedVideoListItemViewHolderTest {
    @Test
    fun tapReloadsThePageWithTheVideo() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dataCenter = DataCenter.create(ViewModelProvider(activity), activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_longer_video_detail_related_item, null)
        val holder = RelatedVideoListItemViewHolder(view, dataCenter)
        val aweme = Aweme().apply {
            aid = "77"; desc = "Episode 2"
            video = Video().apply { duration = 125000 }
            author = User().apply { nickname = "Studio" }
            statistics = AwemeStatistics().apply { diggCount = 12 }
        }
        holder.bind(aweme)
        // A duration of 125000 shows as 2:05, which is 125 seconds split into 2 minutes and 5
        // seconds, so the holder reads the value as milliseconds.
        assertEquals("2:05", view.findViewById<TextView>(R.id.detail_related_item_duration_tv).text.toString())
        assertEquals("Studio", view.findViewById<TextView>(R.id.detail_related_nick_name_tv).text.toString())

        view.performClick()
        val start = dataCenter.get("action_loading_start") as Pair<*, *>
        // assertSame rather than assertEquals: the holder must hand on the bound object itself,
        // not an equal copy.
        assertSame(aweme, start.first)
        assertEquals(true, start.second)
        assertTrue(SearchTestSupport.loggedEvents().contains("click_related_video"))
    }
}
