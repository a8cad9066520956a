package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixOperationV3WithLiveViewHolder
import com.ss.android.ugc.aweme.discover.ui.RelatedUserLayout
import com.ss.android.ugc.aweme.search.SearchTestSupport
import com.ss.android.ugc.aweme.search.activity.SearchResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** An operation card with a live room in the general results: its banner and title, its live box and their taps. */
@RunWith(RobolectricTestRunner::class)
class SearchMixOperationLiveCardTest {
    private lateinit var controller: ActivityController<SearchResultActivity>

    @Before
    fun setUp() {
        SearchTestSupport.startBackend()
        controller = SearchTestSupport.openSearch("aweme://search")
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    @Test
    fun theOperationCardPreviewsItsRoomATapOnTheBoxEntersItAndTheTitleOpensTheLink() {
        val fragment = SearchTestSupport.searchGeneral(controller.get(), "tide festival")
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val card = list.findViewHolderForAdapterPosition(0) as SearchMixOperationV3WithLiveViewHolder
        val view = card.itemView

        assertEquals("Harbour fireworks, live tonight", view.findViewById<TextView>(R.id.live_operation_name).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.live_operation_pic).visibility)
        assertEquals("Harbour Cam", view.findViewById<TextView>(R.id.follow_nickname).text.toString())
        assertEquals(1, view.findViewById<RelatedUserLayout>(R.id.layout_related_user_view).childCount)
        // The room plays in the live player stand-in over the hidden cover.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.k1).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.nb).visibility)

        view.findViewById<View>(R.id.m5).performClick()
        val room = shadowOf(controller.get()).nextStartedActivity
        assertEquals(LiveOuterServiceImpl.LiveRoomActivity::class.java.name, room.component!!.className)
        assertEquals(9301L, room.getLongExtra("room_id", 0))

        view.findViewById<View>(R.id.layout_oper).performClick()
        assertEquals("aweme://webview/?url=" + android.net.Uri.encode("https://event.example/fireworks"),
            shadowOf(controller.get()).nextStartedActivity.dataString)
    }
}
