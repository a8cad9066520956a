/*
 * Builds the street video grid's adapter by hand and checks a single cell. The keyword, the feed
 * config and a click listener are set on the adapter, and one video with a description and an
 * author is submitted. A holder is created with a FrameLayout parent and view type 0, then bound
 * at position 0. The test checks that the description shows, that the author line is hidden even
 * though a nickname is set, and that a tap hands the listener the very same video and the keyword.
 */
package com.ss.android.ugc.aweme.poi

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.challenge.AwemeClickListener
import com.ss.android.ugc.aweme.feed.adapter.FeedItemConfig
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.poi.nearby.adapter.PoiStreetAdapter
import com.ss.android.ugc.aweme.profile.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The street's video grid shows each video's cell; a tap hands the video on with the search keyword. */
@RunWith(RobolectricTestRunner::class)
class PoiStreetAdapterTest {
    @Test
    fun cellShowsTheVideoAndATapHandsItOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Stays null until the listener runs, so the !! below fails the test if the tap reached no
        // listener.
        var clicked: Pair<Aweme, String?>? = null
        val adapter = PoiStreetAdapter(activity).apply {
            searchKeyword = "coffee"
            feedConfig = FeedItemConfig(false)
            challengeParams = object : AwemeClickListener {
                override fun onClick(view: View, aweme: Aweme, source: String?) {
                    clicked = aweme to source
                }
            }
        }
        val aweme = Aweme().apply { aid = "1"; desc = "Latte art"; author = User().apply { nickname = "Ann" } }
        adapter.submitList(listOf(aweme))
        // The holder is created and bound without a RecyclerView, so no layout pass is needed.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Latte art", holder.itemView.findViewById<TextView>(R.id.grid_feed_desc).text.toString())
        // The author row is hidden even though the video has an author with a nickname.
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.grid_feed_author).visibility)
        holder.itemView.performClick()
        // assertSame checks that it is the same object, not an equal copy.
        assertSame(aweme, clicked!!.first)
        assertEquals("coffee", clicked!!.second)
    }
}
