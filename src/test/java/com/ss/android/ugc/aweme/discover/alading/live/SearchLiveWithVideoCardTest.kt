package com.ss.android.ugc.aweme.discover.alading.live

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.discover.mixfeed.player.LiveHolder
import com.ss.android.ugc.aweme.live.feedpage.LiveStateResponse
import com.ss.android.ugc.aweme.search.SearchTestSupport
import com.ss.android.ugc.aweme.search.activity.SearchResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/** The general results' live card: its rooms preview in a strip, one at a time; a tap enters the room. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class SearchLiveWithVideoCardTest {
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

    /** Searches keyword, lays the results out and returns the live card's strip of rooms. */
    private fun strip(keyword: String): RecyclerView {
        val list = SearchTestSupport.searchGeneral(controller.get(), keyword).searchMixFeedViewHolder!!.recyclerView
        val height = list.resources.displayMetrics.heightPixels
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, height)
        // A room's preview starts after its delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val row = list.findViewHolderForAdapterPosition(0) as SearchLiveWithVideoViewHolder
        return row.itemView.findViewById(R.id.alading_list)
    }

    private fun room(strip: RecyclerView, position: Int) = strip.findViewHolderForAdapterPosition(position) as SearchLiveWithVideoItemViewHolder

    private fun previewing(item: SearchLiveWithVideoItemViewHolder) = item.playController!!.liveController!!.isPlaying

    @Test
    fun theFirstRoomPreviewsInTheStandInPlayerAndATapEntersItsRoom() {
        val strip = strip("night grill")
        val card = strip.rootView.findViewById<android.widget.TextView>(R.id.live_title)
        assertEquals("Night grill, live now", card.text.toString())
        assertEquals(3, strip.adapter!!.itemCount)
        val first = room(strip, 0)
        assertTrue(previewing(first))
        assertEquals(9201L, first.playController!!.liveController!!.playingRoom.id)
        assertEquals(View.GONE, first.coverView.visibility)
        assertEquals("Noodle Stall", first.nameView.text.toString())
        assertFalse(previewing(room(strip, 1)))
        assertTrue(SearchTestSupport.loggedEvents().lines().any { it.startsWith("livesdk_live_window_show ") && it.contains("room_id=9201") })

        // It stops with the page.
        controller.pause()
        assertFalse(previewing(first))
        assertEquals(View.VISIBLE, first.coverView.visibility)
        controller.resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(previewing(first))

        first.itemView.performClick()
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(LiveOuterServiceImpl.LiveRoomActivity::class.java.name, opened.component!!.className)
        assertEquals(9201L, opened.getLongExtra("room_id", 0))
        assertEquals("from_search_mix_live", opened.getStringExtra("video_from"))
        assertEquals("7201", SearchLiveWithVideoSubAdapter.lastClickedAid)
    }

    @Test
    fun aFinishedRoomLeavesThePreviewToTheNextAndARoomNoLongerLiveStops() {
        val strip = strip("late market")
        val finished = room(strip, 0)
        val next = room(strip, 1)
        assertFalse(previewing(finished))
        assertEquals(View.VISIBLE, finished.coverView.visibility)
        assertTrue(previewing(next))
        assertEquals(9212L, next.playController!!.liveController!!.playingRoom.id)

        // The live state says the anchor is live in this room: the preview goes on.
        val holder = next.playController!!
        val state = LiveStateResponse()
        state.userRoomIds = mapOf(5212L to 9212L)
        LiveHolder.LiveStateConsumer(holder.roomStruct, holder).accept(state)
        assertTrue(previewing(next))
        // In another room (or none), the room has ended: the preview stops and the cover shows.
        state.userRoomIds = mapOf(5212L to 9300L)
        LiveHolder.LiveStateConsumer(holder.roomStruct, holder).accept(state)
        assertFalse(previewing(next))
        assertEquals(View.VISIBLE, next.coverView.visibility)
    }
}
