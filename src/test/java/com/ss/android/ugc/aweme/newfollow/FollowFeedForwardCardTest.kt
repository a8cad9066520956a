/*
 * Reaches the follow feed the way a deep link does, then scrolls to a forwarded post and checks
 * how its card is bound. MainActivity is started with the follow_feed data, and the activity it
 * starts is built from that intent. The test waits for a first page of 10 items with loading over,
 * asks the model for more, and waits for a forward item. It then lays the list out on that row and
 * checks the author, the forward text, the description, the cover's size and the taps counted as
 * cover clicks.
 */
package com.ss.android.ugc.aweme.newfollow

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.main.MainActivity
import com.ss.android.ugc.aweme.newfollow.ui.FollowFeedActivity
import com.ss.android.ugc.aweme.newfollow.vh.InsForwardImageViewHolder
import com.ss.android.ugc.aweme.search.SearchTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The follow feed shows a forwarded photo post as the forward card. */
@RunWith(RobolectricTestRunner::class)
class FollowFeedForwardCardTest {
    @Test
    fun forwardedPhotoPostIsTheForwardCard() {
        SearchTestSupport.startBackend()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)
            .setData(Uri.parse("aweme://follow_feed"))).setup().get()
        // nextStartedActivity is the intent MainActivity fired for the route, so the feed is
        // opened by the same routing a user would go through.
        val page = Robolectric.buildActivity(FollowFeedActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The second request is sent only once the first page is in and the model reports no load
        // in progress.
        SearchTestSupport.await { page.adapter.items.size == 10 && !page.model.isLoading }
        page.model.sendRequest(4)
        // The forwarded post is only expected somewhere in the items loaded after the second
        // request, so the test waits for it instead of using a fixed index.
        SearchTestSupport.await { page.adapter.items.any { it.isForwardAweme } }
        val position = page.adapter.items.indexOfFirst { it.isForwardAweme }
        val list = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // The list is measured before the scroll and laid out after it, so the layout pass puts
        // the target row on screen. findViewHolderForAdapterPosition gives null for a row that is
        // not laid out, and then the cast would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.scrollToPosition(position)
        list.layout(0, 0, 720, 1280)
        val card = list.findViewHolderForAdapterPosition(position) as InsForwardImageViewHolder
        val view = card.itemView
        assertEquals("Eve", view.findViewById<TextView>(R.id.follow_forward_author).text.toString())
        assertEquals(page.getString(R.string.follow_flow_forward_text), view.findViewById<TextView>(R.id.follow_forward_args).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.follow_forward_desc).text.toString().startsWith("Look at this"))
        // A 1080x1920 photo is capped at the card's tallest shape; the cover spans the screen.
        val cover = view.findViewById<View>(R.id.follow_forward_cover)
        // Height is the width times 1.2533333, cut to an int. For example, a width of 720 must
        // give a height of 902.
        assertEquals((1.2533333f * cover.layoutParams.width).toInt(), cover.layoutParams.height)

        // A tap on the card, as on its forward line, is a cover tap.
        fun coverTaps() = Regex("click_cover").findAll(SearchTestSupport.loggedEvents()).count()
        view.performClick()
        assertEquals(1, coverTaps())
        view.findViewById<View>(R.id.tv_forward).performClick()
        assertEquals(2, coverTaps())
    }
}
