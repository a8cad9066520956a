package com.ss.android.ugc.aweme.discover.alading

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.discover.mixfeed.ui.SearchMixCardHolders
import com.ss.android.ugc.aweme.discover.ui.SearchTabList
import com.ss.android.ugc.aweme.search.SearchTestSupport
import com.ss.android.ugc.aweme.search.activity.SearchResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The live cards of the general results (aweme://search), from the local backend. */
@RunWith(RobolectricTestRunner::class)
class SearchLiveCardsTest {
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

    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 4000)
    }

    @Test
    fun theLiveGridEntersATappedRoomAndItsMoreOpensTheLiveTab() {
        val fragment = SearchTestSupport.searchGeneral(controller.get(), "busking")
        assertEquals(SearchMixCardHolders.LIVE_GRID, fragment.adapter.getItemViewType(0))
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        val card = list.findViewHolderForAdapterPosition(0) as SearchMultiLiveViewHolder
        val grid = card.itemView.findViewById<RecyclerView>(com.ss.android.ugc.aweme.R.id.recycler_view)
        grid.layOut()
        // A room live now shows its tag; a past live shows its likes and the replay tag.
        val live = grid.findViewHolderForAdapterPosition(0) as LiveCardViewHolder
        assertEquals("busking by the harbour", live.desc.text.toString())
        assertEquals("Harbour Strings", live.authorName.text.toString())
        assertEquals(View.VISIBLE, live.liveTag.visibility)
        assertEquals("LIVE", live.liveTagText.text.toString())
        val replay = grid.findViewHolderForAdapterPosition(2) as LiveCardViewHolder
        assertEquals(View.VISIBLE, replay.replayTag.visibility)
        assertEquals("2400", replay.likeCount.text.toString())
        assertTrue(SearchTestSupport.loggedEvents().contains("livesdk_live_cover_info"))

        live.rootView.performClick()
        val room = shadowOf(controller.get()).nextStartedActivity
        assertEquals(LiveOuterServiceImpl.LiveRoomActivity::class.java.name, room.component!!.className)
        assertEquals(9101L, room.getLongExtra("room_id", 0))
        assertEquals("busking", room.getStringExtra("search_keyword"))
        // A past live has no room to enter.
        replay.rootView.performClick()
        assertNull(shadowOf(controller.get()).nextStartedActivity)

        card.checkMoreView!!.performClick()
        assertEquals(SearchTabList.LIVE_INDEX, SearchTabList.currentIndex)
    }

    @Test
    fun offlineATappedRoomSaysSoAndOpensNothing() {
        val fragment = SearchTestSupport.searchGeneral(controller.get(), "busking")
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        val card = list.findViewHolderForAdapterPosition(0) as SearchMultiLiveViewHolder
        val grid = card.itemView.findViewById<RecyclerView>(com.ss.android.ugc.aweme.R.id.recycler_view)
        grid.layOut()
        val connectivity = controller.get().getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }
}
