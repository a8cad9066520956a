/*
 * Tests the live card and the live operation card in the general search results on a Robolectric
 * search page with the test backend. Each test searches, lays the result list out at a fixed size
 * and advances the paused main looper before reading the first row. The live preview state is then
 * checked across pause and resume, and through a rebind with a finished room. Taps are checked
 * through the intents the shadow activity records. The events log is compared before and after
 * each step. The controller opened in setUp is torn down after every test.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixOperationV3WithLiveViewHolder
import com.ss.android.ugc.aweme.discover.ui.RelatedUserLayout
import com.ss.android.ugc.aweme.search.SearchTestSupport
import com.ss.android.ugc.aweme.search.activity.SearchResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** A live video result and an operation card with a live room in the general results: their live play box previews the room while it is shown. */
@RunWith(RobolectricTestRunner::class)
class SearchMixLiveCardTest {
    /**
     * A fresh search page is opened for each test in setUp and torn down in tearDown, so no card
     * state carries over between tests.
     */
    private lateinit var controller: ActivityController<SearchResultActivity>

    @Before
    fun setUp() {
        SearchTestSupport.startBackend()
        controller = SearchTestSupport.openSearch("aweme://search")
    }

    @After
    fun tearDown() {
        // The controller must still be resumed at teardown, which is why the tests that pause it
        // resume it again.
        controller.pause().stop().destroy()
    }

    /** Searches "jazz live", lays the results out and waits past the preview's delay: the live card. */
    private fun liveCard(): SearchMixLiveViewHolder {
        val fragment = SearchTestSupport.searchGeneral(controller.get(), "jazz live")
        // The first row's view type is checked before the cast at the end, so a different card
        // fails here on the type number rather than with a ClassCastException.
        assertEquals(100, fragment.adapter.getItemViewType(0))
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        // Without measure and layout the list has no size and creates no view holders, so
        // findViewHolderForAdapterPosition would return null.
        list.layOut()
        // Robolectric's main looper runs delayed tasks only when the test advances its clock. One
        // second lets tasks posted with a delay of up to a second run before the card is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return list.findViewHolderForAdapterPosition(0) as SearchMixLiveViewHolder
    }

    private fun RecyclerView.layOut() {
        // An exact 720 by 4000 pixel box gives the list room for its first rows. The same box is
        // used again for the operation card.
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 4000)
    }

    private fun SearchMixLiveViewHolder.preview(): View = itemView.findViewById(R.id.k1)

    private fun SearchMixLiveViewHolder.cover(): View = itemView.findViewById(R.id.nb)

    @Test
    fun theLiveCardPreviewsItsRoomUntilThePagePausesAndATapEntersTheRoom() {
        // The card is read after the one-second wait, so the preview should already be running
        // when the first checks are made.
        val card = liveCard()
        assertEquals("Blue Note Trio", card.itemView.findViewById<TextView>(R.id.search_live_name).text.toString())
        assertEquals("late jazz session, live", card.itemView.findViewById<TextView>(R.id.search_live_desc).text.toString())
        assertEquals(View.VISIBLE, card.itemView.findViewById<View>(R.id.t).visibility)
        assertEquals("1280", card.itemView.findViewById<TextView>(R.id.f).text.toString())
        // The stream plays in the live player stand-in over the hidden cover.
        assertEquals(View.VISIBLE, card.preview().visibility)
        assertEquals(View.INVISIBLE, card.cover().visibility)
        // The log is one event per line. Each line starts with the event name and a space, which
        // is why the checks use startsWith with a trailing space.
        val logged = SearchTestSupport.loggedEvents().lines()
        // The whole list is passed as the failure message, so a missing event shows what was
        // logged instead.
        assertTrue(logged.toString(), logged.any { it.startsWith("livesdk_live_window_show ") && it.contains("room_id=9201") })
        assertTrue(logged.any { it.startsWith("search_live_play ") && it.contains("search_keyword=jazz live") })

        // The page pauses: the preview stops and the cover is back; it plays again once the page shows.
        controller.pause()
        // This is checked right after pause, without advancing the looper, so the preview must
        // stop and the cover return within the pause callbacks themselves.
        assertEquals(View.GONE, card.preview().visibility)
        assertEquals(View.VISIBLE, card.cover().visibility)
        controller.resume()
        // After resume the preview comes back only after the same delayed start, so the looper is
        // advanced by a second again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, card.preview().visibility)

        card.itemView.findViewById<View>(R.id.m5).performClick()
        // Each read of nextStartedActivity takes the next recorded intent off the shadow's queue.
        // Only the one started by this click is read here.
        val room = shadowOf(controller.get()).nextStartedActivity
        assertEquals(LiveOuterServiceImpl.LiveRoomActivity::class.java.name, room.component!!.className)
        // getLongExtra defaults to 0, so an intent without the room id fails as 0 against 9201.
        assertEquals(9201L, room.getLongExtra("room_id", 0))
        assertEquals("jazz live", room.getStringExtra("search_keyword"))
    }

    @Test
    fun aFinishedRoomShowsOnlyItsCover() {
        val card = liveCard()
        // The bound item is changed in place and bound again, so the rebind sees the same object
        // with its room marked finished.
        val item = card.mAweme
        // Pausing first means the rebind happens while the page is not shown. Any preview would
        // then have to start on the resume that follows.
        controller.pause()
        item.newLiveRoomData.isFinish = true
        card.bindAweme(item, card.listener)
        // This counts live window shows before resume. If the count is unchanged after resume and
        // the one-second wait, no new preview was shown for the finished room.
        val shows = windowShows()
        controller.resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(shows, windowShows())
        assertEquals(View.VISIBLE, card.cover().visibility)
    }

    /** An operation card with a live room: its banner and title, its live box and their taps. */
    @Test
    fun theOperationCardPreviewsItsRoomATapOnTheBoxEntersItAndTheTitleOpensTheLink() {
        val fragment = SearchTestSupport.searchGeneral(controller.get(), "tide festival")
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        // The operation card needs the same layout and one-second wait as the live card before its
        // live box is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val view = (list.findViewHolderForAdapterPosition(0) as SearchMixOperationV3WithLiveViewHolder).itemView
        assertEquals("Harbour fireworks, live tonight", view.findViewById<TextView>(R.id.live_operation_name).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.live_operation_pic).visibility)
        assertEquals("Harbour Cam", view.findViewById<TextView>(R.id.follow_nickname).text.toString())
        assertEquals(1, view.findViewById<RelatedUserLayout>(R.id.layout_related_user_view).childCount)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.k1).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.nb).visibility)
        // Bound again to an operation whose banner has no picture, the reused view drops the old one.
        val holder = list.findViewHolderForAdapterPosition(0) as SearchMixOperationV3WithLiveViewHolder
        // A red drawable is put on the picture first, so an image left over from the first bind
        // would still be there after the rebind.
        holder.operationPic.setImageDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.RED))
        fragment.adapter.items[0].cardInfo.operationInfo.operation.banner = com.ss.android.ugc.aweme.base.model.UrlModel()
        // Calling onBindViewHolder directly rebinds the same holder at position 0 with the changed
        // banner. The empty UrlModel means the bind must clear the picture rather than keep the
        // earlier one.
        fragment.adapter.onBindViewHolder(holder, 0)
        assertEquals(null, holder.operationPic.drawable)

        view.findViewById<View>(R.id.m5).performClick()
        // The tap on the live box was made after the rebind, so the room intent is the first one
        // queued.
        val room = shadowOf(controller.get()).nextStartedActivity
        assertEquals(LiveOuterServiceImpl.LiveRoomActivity::class.java.name, room.component!!.className)
        assertEquals(9301L, room.getLongExtra("room_id", 0))
        // The title tap queues a second intent, read at the next nextStartedActivity call.
        view.findViewById<View>(R.id.layout_oper).performClick()
        // Uri.encode escapes the link's colon and slashes, so the link sits inside the url query
        // value of the webview scheme.
        assertEquals("aweme://webview/?url=" + android.net.Uri.encode("https://event.example/fireworks"),
            shadowOf(controller.get()).nextStartedActivity.dataString)
    }

    /**
     * Gives a count of live window show lines, compared as a before and after pair in the
     * finished-room test.
     */
    private fun windowShows() = SearchTestSupport.loggedEvents().lines().count { it.startsWith("livesdk_live_window_show ") }
}
