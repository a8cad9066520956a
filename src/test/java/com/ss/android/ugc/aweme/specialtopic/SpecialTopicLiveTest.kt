/*
 * Follows a special-topic deep link from the main activity into the topic page. It requests the
 * feed's next page by hand and finds the single live card among the laid-out rows. It checks the
 * card's viewer count and that its room picker shows three rooms. Selecting the second room and
 * tapping the card should write a log line from the live service about entering a room. Selecting
 * the third should start a web activity with the briefing address. The card's selected room is
 * shared state, so each picker click changes what the next tap on the live container does.
 */
package com.ss.android.ugc.aweme.specialtopic

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.main.MainActivity
import com.ss.android.ugc.aweme.search.SearchTestSupport
import com.ss.android.ugc.aweme.specialtopic.live.common.LiveSpecialTopicViewHolder
import com.ss.android.ugc.aweme.specialtopic.model.SpecialTopicRequestParams
import com.ss.android.ugc.aweme.specialtopic.ui.SpecialTopicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The special-topic feed's live row: a card over its rooms, whose picker switches the room that a tap enters. */
@RunWith(RobolectricTestRunner::class)
class SpecialTopicLiveTest {
    /**
     * Measures and lays out a list at exactly 720 by 4000 so its rows exist as children without a
     * window; it is used for both the feed and the nested picker.
     */
    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
    }

    @Test
    fun liveRowEntersTheSelectedRoomOrItsPage() {
        SearchTestSupport.startBackend()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)
            .setData(Uri.parse("aweme://special_topic?title=Stay%20safe"))).setup().get()
        // Builds the topic page from the intent the main activity started for the deep link.
        val page = Robolectric.buildActivity(SpecialTopicActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        SearchTestSupport.await { page.adapter.itemCount >= 4 }
        val list = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // The next page, as the page asks for it at the end of the list.
        page.model.sendRequest(4, SpecialTopicRequestParams())
        // Waits until an item with feed type 2 has arrived from the next page, before the layout
        // that must include its card.
        SearchTestSupport.await { page.adapter.items.any { it.feedType == 2 } }
        layout(list)
        // Maps every laid-out child to its view holder; single() fails the test unless there is
        // exactly one live card.
        val card = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<LiveSpecialTopicViewHolder>().single()
        // The count 102 is expected formatted through the card's user-count string.
        assertEquals(page.getString(R.string.live_card_user_count, "102"),
            card.itemView.findViewById<TextView>(R.id.user_count).text.toString())
        val picker = card.itemView.findViewById<RecyclerView>(R.id.live_list_view)
        layout(picker)
        assertEquals(3, picker.childCount)

        picker.getChildAt(1).performClick()
        // After the second picker entry is clicked, the card's selected room has id 70009.
        assertEquals(70009L, card.room!!.roomStruct!!.id)
        card.itemView.findViewById<View>(R.id.fl_live_container).performClick()
        // The tap is observed through the log: one message under the live service's tag must start
        // with "enter room of 501".
        assertTrue(ShadowLog.getLogsForTag(LiveOuterServiceImpl.TAG).any { it.msg.startsWith("enter room of 501") })

        // With the third entry selected, the same tap on the container opens a page instead of
        // entering a room.
        picker.getChildAt(2).performClick()
        card.itemView.findViewById<View>(R.id.fl_live_container).performClick()
        val web = shadowOf(page).nextStartedActivity
        assertEquals(CrossPlatformActivity::class.java.name, web.component!!.className)
        // The started intent targets the cross-platform activity and carries the briefing address
        // as its data.
        assertEquals("https://live.example/briefing", web.data.toString())
    }
}
