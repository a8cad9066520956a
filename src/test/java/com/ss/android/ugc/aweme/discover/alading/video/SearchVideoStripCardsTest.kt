/*
 * Runs real general searches against the test backend inside a SearchResultActivity and checks the
 * strip cards at the top of the results. It checks which strip item plays or previews, how
 * playback follows the page's pause and resume, what a tap starts and hands on, and which events
 * are logged. setUp opens a fresh page for each test and tearDown destroys it. results lays the
 * list out at 720 wide over the screen's height, then advances the main looper so delayed playback
 * starts.
 */
package com.ss.android.ugc.aweme.discover.alading.video

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.discover.alading.live.SearchLiveWithVideoItemViewHolder
import com.ss.android.ugc.aweme.discover.alading.live.SearchLiveWithVideoSubAdapter
import com.ss.android.ugc.aweme.discover.alading.live.SearchLiveWithVideoViewHolder
import com.ss.android.ugc.aweme.discover.alading.video.goods.SearchGoodsWithVideoItemHolder
import com.ss.android.ugc.aweme.discover.alading.video.goods.SearchGoodsWithVideoViewHolder
import com.ss.android.ugc.aweme.discover.alading.video.hotspot.SearchHotSpotWithVideoItemHolder
import com.ss.android.ugc.aweme.discover.alading.video.hotspot.SearchHotSpotWithVideoViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.ui.SearchMixCardHolders
import com.ss.android.ugc.aweme.discover.mixfeed.player.LiveHolder
import com.ss.android.ugc.aweme.feed.helper.FeedSharePlayInfoHelper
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

/**
 * The general results' cards with a strip of videos: a hot spot's and goods' (they play), a live
 * card's (its rooms preview, one at a time), an effects card's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class SearchVideoStripCardsTest {
    /**
     * Assigned anew by setUp before every test and destroyed by tearDown after it.
     */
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

    /** Searches keyword, lays the results out over the screen and returns the list. */
    private fun results(keyword: String): RecyclerView {
        val list = SearchTestSupport.searchGeneral(controller.get(), keyword).searchMixFeedViewHolder!!.recyclerView
        // The list takes the full display height set by the test's screen qualifiers, so every row
        // that fits in that height is bound by the layout below.
        val height = list.resources.displayMetrics.heightPixels
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, height)
        // The strip's first video starts after its delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return list
    }

    private fun strip(row: View): RecyclerView = row.findViewById(R.id.alading_list)

    @Test
    fun aHotSpotsStripPlaysItsFirstVideoAndATapHandsThePlayerToTheHotSpotPage() {
        // The fireworks search puts the hot spot card at position 0.
        val row = results("fireworks").findViewHolderForAdapterPosition(0) as SearchHotSpotWithVideoViewHolder
        assertEquals("Trending: New year fireworks", row.titleView.text.toString())
        val videos = strip(row.itemView)
        assertEquals(3, videos.adapter!!.itemCount)
        val first = videos.findViewHolderForAdapterPosition(0) as SearchHotSpotWithVideoItemHolder
        val second = videos.findViewHolderForAdapterPosition(1) as SearchHotSpotWithVideoItemHolder
        assertTrue(first.player!!.videoPlayer!!.isPlaying)
        assertEquals(View.VISIBLE, first.getVideoView().visibility)
        // The second item may have no player yet, so its state is read as nullable and only a true
        // value fails.
        assertFalse(second.player!!.videoPlayer?.isPlaying == true)
        assertEquals("fireworks over the harbour", first.titleView.text.toString())

        // It pauses with the page.
        controller.pause()
        assertFalse(first.player!!.videoPlayer!!.isPlaying)
        // After resume the start delay has to pass again before the first video plays.
        controller.resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Kept to check that the tap hands over this very instance rather than another player.
        val playing = first.player!!.videoPlayer!!
        assertTrue(playing.isPlaying)

        first.itemView.performClick()
        // The tap puts the playing player into FeedSharePlayInfoHelper and opens the hot spot page
        // with the hot spot word and the video's aweme id.
        assertTrue(FeedSharePlayInfoHelper.inst().isSharePlaying)
        assertTrue(FeedSharePlayInfoHelper.inst().videoPlayer === playing)
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals("hotspot", opened.data!!.host)
        assertEquals("fireworks", opened.getStringExtra("hotspot"))
        assertEquals("6900000000000000980", opened.getStringExtra("aweme_id"))
        // The row still counts as visible to the user after the tap.
        assertTrue(row.isUserVisible)
        val logged = SearchTestSupport.loggedEvents().lines()
        assertTrue(logged.toString(), logged.any { it.startsWith("search_result_click ") && it.contains("aladdin_button_type=click_video")
            && it.contains("token_type=trending_topic") && it.contains("search_result_id=hs-fireworks") })
        // Both the video click and the card's show event carry the trending_topic token type; the
        // click also carries the result id hs-fireworks.
        assertTrue(logged.any { it.startsWith("search_result_show ") && it.contains("token_type=trending_topic") })
    }

    @Test
    fun aGoodsCardPlaysItsVideosItsGoodsOpenTheGoodsPageAndAVideoItsDetail() {
        val row = results("yoga mat").findViewHolderForAdapterPosition(0) as SearchGoodsWithVideoViewHolder
        assertEquals("Yoga mats", row.titleView.text.toString())
        val videos = strip(row.itemView)
        assertEquals(2, videos.adapter!!.itemCount)
        val first = videos.findViewHolderForAdapterPosition(0) as SearchGoodsWithVideoItemHolder
        assertTrue(first.player!!.videoPlayer!!.isPlaying)
        assertEquals("Grip yoga mat", first.itemView.findViewById<TextView>(R.id.item_title).text.toString())
        // Each video item shows its product's title and a price with a currency sign and two
        // decimals.
        assertEquals("¥129.00", first.itemView.findViewById<TextView>(R.id.item_price).text.toString())

        // The goods open the goods page and log the product events.
        first.itemView.findViewById<View>(R.id.item_back).performClick()
        val goods = shadowOf(controller.get()).nextStartedActivity
        assertEquals("ec_goods_detail", goods.data!!.host)
        // The goods page is opened by URI: host ec_goods_detail, with the promotion id as a query
        // parameter.
        assertEquals("pr-990", goods.data!!.getQueryParameter("promotion_id"))
        val logged = SearchTestSupport.loggedEvents().lines()
        assertTrue(logged.toString(), logged.any { it.startsWith("click_product ") && it.contains("commodity_id=p-990") && it.contains("search_keyword=yoga mat") })
        assertTrue(logged.any { it.startsWith("search_result_click ") && it.contains("aladdin_button_type=click_cart") })
        // One tap on item_back logs three events: a product click with commodity p-990 and the
        // keyword, a result click of type click_cart, and a product entrance click tying the
        // product to the video's group id.
        assertTrue(logged.any { it.startsWith("product_entrance_click ") && it.contains("product_id=p-990") && it.contains("group_id=6900000000000000990") })

        // The video opens its detail page with its player handed on.
        first.itemView.performClick()
        val detail = shadowOf(controller.get()).nextStartedActivity
        assertEquals("/detail/6900000000000000990", detail.data!!.path)
        // The detail URI carries the video's id in its path and from_search_commodity as
        // video_from, and the player is again put up for sharing.
        assertEquals("from_search_commodity", detail.data!!.getQueryParameter("video_from"))
        assertTrue(FeedSharePlayInfoHelper.inst().isSharePlaying)
        assertTrue(SearchTestSupport.loggedEvents().lines().any { it.startsWith("search_result_click ")
            && it.contains("aladdin_button_type=click_video") && it.contains("search_result_id=ec-yoga") })
    }

    @Test
    fun anEffectsCardShowsTheVideosMadeWithItAndItsAllVideosLabelLogsTheClick() {
        val list = results("lantern festival")
        // The effects card's position depends on the response, so it is found by its PROPS view
        // type.
        val index = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == SearchMixCardHolders.PROPS }
        list.scrollToPosition(index)
        // Scrolling alone only requests a layout; laying out again at the same size binds the row
        // at index so its holder can be found.
        list.layout(0, 0, 720, list.height)
        val card = list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.props_video_card)
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals(2, strip(card).adapter!!.itemCount)
        val more = card.findViewById<TextView>(R.id.alading_more)
        assertEquals("All videos", more.text.toString())
        more.performClick()
        // The label's click is awaited in the log rather than checked at once; it counts as a
        // video click with the photo_tool token type and one tool.
        SearchTestSupport.await { SearchTestSupport.loggedEvents().lines().any { it.startsWith("search_result_click ")
            && it.contains("aladdin_button_type=click_video") && it.contains("token_type=photo_tool") && it.contains("tool_num=1") } }
    }

    /**
     * Casts the strip's row at position to the live item holder; this fails if that row is not
     * bound.
     */
    private fun room(strip: RecyclerView, position: Int) = strip.findViewHolderForAdapterPosition(position) as SearchLiveWithVideoItemViewHolder

    /**
     * A room counts as previewing when the live controller inside its play controller is playing.
     */
    private fun previewing(item: SearchLiveWithVideoItemViewHolder) = item.playController!!.liveController!!.isPlaying

    @Test
    fun aLiveCardsFirstRoomPreviewsInTheStandInPlayerAndATapEntersItsRoom() {
        val row = results("night grill").findViewHolderForAdapterPosition(0) as SearchLiveWithVideoViewHolder
        assertEquals("Night grill, live now", row.itemView.findViewById<TextView>(R.id.live_title).text.toString())
        val rooms = strip(row.itemView)
        assertEquals(3, rooms.adapter!!.itemCount)
        val first = room(rooms, 0)
        assertTrue(previewing(first))
        assertEquals(9201L, first.playController!!.liveController!!.playingRoom.id)
        // While the first room previews its cover is gone, and the second room stays still, so
        // only one room previews at a time.
        assertEquals(View.GONE, first.coverView.visibility)
        assertEquals("Noodle Stall", first.nameView.text.toString())
        assertFalse(previewing(room(rooms, 1)))
        // The preview logs a live window show event for room 9201.
        assertTrue(SearchTestSupport.loggedEvents().lines().any { it.startsWith("livesdk_live_window_show ") && it.contains("room_id=9201") })

        // It stops with the page.
        controller.pause()
        assertFalse(previewing(first))
        // On pause the preview stops and the cover comes back; after resume and the delay, the
        // preview restarts.
        assertEquals(View.VISIBLE, first.coverView.visibility)
        controller.resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(previewing(first))

        first.itemView.performClick()
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(LiveOuterServiceImpl.LiveRoomActivity::class.java.name, opened.component!!.className)
        assertEquals(9201L, opened.getLongExtra("room_id", 0))
        assertEquals("from_search_mix_live", opened.getStringExtra("video_from"))
        // The tap opens the live room activity with room 9201 and from_search_mix_live, and
        // records aid 7201 as the last clicked one.
        assertEquals("7201", SearchLiveWithVideoSubAdapter.lastClickedAid)
    }

    @Test
    fun aFinishedRoomLeavesThePreviewToTheNextAndARoomNoLongerLiveStops() {
        val row = results("late market").findViewHolderForAdapterPosition(0) as SearchLiveWithVideoViewHolder
        val rooms = strip(row.itemView)
        val finished = room(rooms, 0)
        val next = room(rooms, 1)
        // In the late market results the first room has finished: it does not preview and shows
        // its cover, and the preview moves to room 9212 in the second item.
        assertFalse(previewing(finished))
        assertEquals(View.VISIBLE, finished.coverView.visibility)
        assertTrue(previewing(next))
        assertEquals(9212L, next.playController!!.liveController!!.playingRoom.id)

        // The live state says the anchor is live in this room: the preview goes on.
        val holder = next.playController!!
        val state = LiveStateResponse()
        state.userRoomIds = mapOf(5212L to 9212L)
        // The consumer is built from the holder's room and fed the state by hand; user 5212 mapped
        // to 9212, the room being shown, keeps the preview going.
        LiveHolder.LiveStateConsumer(holder.roomStruct, holder).accept(state)
        assertTrue(previewing(next))
        // In another room (or none), the room has ended: the preview stops and the cover shows.
        state.userRoomIds = mapOf(5212L to 9300L)
        LiveHolder.LiveStateConsumer(holder.roomStruct, holder).accept(state)
        assertFalse(previewing(next))
        assertEquals(View.VISIBLE, next.coverView.visibility)
    }
}
