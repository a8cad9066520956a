package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.webkit.WebView
import com.bytedance.ies.bullet.core.kit.BaseSession
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.ss.android.ugc.aweme.discover.lynx.LynxContainerView
import org.json.JSONObject
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.ad.search.views.SearchAdView
import com.ss.android.ugc.aweme.specialtopic.live.VirusTabLiveViewHolder
import org.robolectric.shadows.ShadowLog
import com.ss.android.ugc.aweme.discover.lynx.viewholder.SearchMixVideoBulletViewHolder
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.lynx.LynxSchemaRepository
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedItem
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchVideoCardViewHolder
import com.ss.android.ugc.aweme.commercialize.search.SearchAdDownloadCardViewHolder
import com.ss.android.ugc.aweme.ad.search.SearchAdItemView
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
import org.robolectric.android.controller.ActivityController

/** The general results of a search made on the search page (aweme://search), from the local backend. */
@RunWith(RobolectricTestRunner::class)
class SearchMixFeedTest {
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

    private fun search(keyword: String): SearchMixFeedFragment {
        val activity = controller.get()
        activity.findViewById<EditText>(R.id.et_search_kw).setText(keyword)
        activity.findViewById<View>(R.id.btn_search).performClick()
        val container = activity.supportFragmentManager.fragments.first { it.childFragmentManager.fragments.isNotEmpty() }
        val fragment = container.childFragmentManager.findFragmentById(R.id.search_mix_feed_container) as SearchMixFeedFragment
        SearchTestSupport.await { !fragment.adapter.isRefreshing && fragment.presenter.requester.let { !it.isLoading } }
        return fragment
    }

    private fun SearchMixFeedFragment.texts() = adapter.items.map { (it as SearchMixFeedItem).aweme?.desc ?: it.userList?.get(0)?.user?.nickname ?: it.dynamicPatch?.schema }

    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 4000)
    }

    @Test
    fun aUserCardsAdLinkOpensTheAdPageAndReportsTheClick() {
        val fragment = search("sneakers")
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = org.robolectric.Shadows.shadowOf(controller.get()).nextStartedActivity
        assertEquals("aweme://webview/?url=https%3A%2F%2Fads.example%2Fsneakers", started.dataString)
        assertEquals("Sneaker sale", started.getStringExtra("title"))
        val events = ShadowLog.getLogsForTag(com.ss.android.common.applog.AppLog.TAG).map { it.msg }
        assertTrue(events.any { it.startsWith("click ") && it.contains("refer=link") && it.contains("value=7001") })
        assertTrue(events.any { it.startsWith("ad_track_url ") && it.contains("https://track.example/click?cid=7001") })
    }

    @Test
    fun aSearchShowsTheKeywordsMixedResultsAndLoadsMoreByCursor() {
        val fragment = search("cat dance")
        assertEquals(10, fragment.adapter.itemCount)
        assertEquals(65514, fragment.adapter.getItemViewType(0))
        assertEquals(65458, fragment.adapter.getItemViewType(1))
        assertEquals(65280, fragment.adapter.getItemViewType(2))
        assertEquals("Cat Dance Club", fragment.texts()[1])
        SearchTestSupport.await { LynxSchemaRepository.cachedResponse != null }
        assertEquals("aweme://lynxview/?channel=fe_search_cat_dance&bundle=template.js", LynxSchemaRepository.cachedResponse!!.data!!.lynx!!.single().schema)
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        assertEquals("cat dance challenge in the living room", list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.follow_desc).text.toString())
        SearchTestSupport.await { SearchTestSupport.loggedEvents().contains("search_result_show_video") }

        list.scrollBy(0, 10)
        SearchTestSupport.await { fragment.adapter.itemCount == 14 }
        assertEquals("kitten tries the cat dance", fragment.texts()[13])
        assertFalse(fragment.presenter.hasMore())
        assertFalse(fragment.presenter.loadMore())
    }

    @Test
    fun theDynamicCardLoadsItsPageWhichPaintsTheResultsBackground() {
        val fragment = search("cat dance")
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView as LynxContainerView
        val page = card.bulletContainerView!!
        assertTrue(page.getChildAt(0) is WebView)
        val events = SearchTestSupport.loggedEvents()
        assertTrue(events, events.contains("search_lynx_card_show") && events.contains("code=1"))
        assertTrue(events, events.contains("status=start") && events.contains("status=success") && events.contains("height=240"))

        var answer: JSONObject? = null
        val callback = object : Bridge.Callback2 {
            override fun onSuccess(data: JSONObject) { answer = data }
            override fun onError(code: Int, message: String) {}
        }
        (page.kitInstance as BaseSession).currentLoader!!.invokeBridge("updateGeneralSearchBackground",
            JSONObject().put("bgColor", "#FF2D55").put("centerColor", "#FFFFFF"), callback) { throw it }
        assertEquals(1, answer!!.getInt("code"))
        assertTrue(list.background is GradientDrawable)
    }

    @Test
    fun aVideoCardShowsItsVideoPlaysOnATapLogsItsAdAndOpensItsAuthor() {
        val fragment = search("cat dance")
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        val card = list.findViewHolderForAdapterPosition(3) as SearchVideoCardViewHolder
        assertEquals("dancer2", card.itemView.findViewById<TextView>(R.id.search_video_author_name).text.toString())
        assertEquals("42", card.itemView.findViewById<TextView>(R.id.search_video_like_count).text.toString())
        val events = ShadowLog.getLogsForTag(com.ss.android.common.applog.AppLog.TAG).map { it.msg }
        assertTrue(events.toString(), events.any { it.startsWith("show ") && it.contains("tag=result_ad") && it.contains("value=7100") && it.contains("log_extra=rit-1") })

        val overlay = card.itemView.findViewById<View>(R.id.search_video_overlay)
        card.itemView.findViewById<View>(R.id.search_video_desc).performClick()
        assertEquals(View.VISIBLE, overlay.visibility)
        controller.pause()
        assertEquals(View.GONE, overlay.visibility)
        controller.resume()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        card.itemView.findViewById<View>(R.id.search_video_author_name).performClick()
        assertEquals("aweme://user/profile/3001", org.robolectric.Shadows.shadowOf(controller.get()).nextStartedActivity.dataString)
    }

    @Test
    fun anAppsVideoAdShowsAsTheAdVideoModuleWithItsDownloadBar() {
        val fragment = search("racing game")
        assertEquals(SearchMixFeedAdapter.AD_DOWNLOAD_VIDEO, fragment.adapter.getItemViewType(0))
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        val card = list.findViewHolderForAdapterPosition(0) as SearchAdDownloadCardViewHolder
        assertFalse(card.getAdStyle())
        assertEquals(View.GONE, card.itemView.findViewById<View>(R.id.mix_video_author_name).visibility)
        assertEquals(0, card.itemView.paddingLeft)
        assertEquals("drift through the canyon in Racer", card.itemView.findViewById<TextView>(R.id.mix_video_desc).text.toString())
        val bar = card.itemView.findViewById<ViewGroup>(R.id.mix_video_download_bar).getChildAt(0) as SearchAdItemView
        assertEquals("Racer", bar.ad!!.appName)

        card.itemView.findViewById<View>(R.id.mix_video_digg).performClick()
        val rebound = list.apply { layOut() }.findViewHolderForAdapterPosition(0)!!
        assertEquals("10", rebound.itemView.findViewById<TextView>(R.id.mix_video_digg).text.toString())
    }

    @Test
    fun aKeywordWithoutResultsShowsTheEmptyStatusAndAnUnlockRefreshesOnce() {
        val empty = search("no such thing")
        assertEquals(0, empty.adapter.itemCount)
        assertEquals(View.VISIBLE, empty.searchMixFeedViewHolder!!.statusView.visibility)

        val fragment = search("street food")
        assertEquals(3, fragment.adapter.itemCount)
        val unlock = Intent(Intent.ACTION_USER_PRESENT)
        fragment.adapter.setItems(emptyList(), "", "", "")
        controller.get().sendBroadcast(unlock)
        SearchTestSupport.await { fragment.adapter.itemCount == 3 && !fragment.presenter.requester.isLoading }
        assertTrue(fragment.userPresentHandled)

        fragment.adapter.setItems(emptyList(), "", "", "")
        controller.get().sendBroadcast(unlock)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertFalse(fragment.presenter.requester.isLoading)
        assertEquals(0, fragment.adapter.itemCount)
    }
    @Test
    fun theLiveCardAndTheAdSlotComeFromThePluggedViewAdapter() {
        val fragment = search("night market")
        assertEquals(listOf(102, 256, 65280), List(3) { fragment.adapter.getItemViewType(it) })
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        val live = list.findViewHolderForAdapterPosition(0) as VirusTabLiveViewHolder
        assertEquals("LIVE", live.label)
        assertTrue(live.itemView.background is GradientDrawable)
        val rooms = (live.itemView as ViewGroup).getChildAt(2) as ViewGroup
        assertEquals("dumplings at the night market", (rooms.getChildAt(1) as TextView).text.toString())
        rooms.getChildAt(1).performClick()
        assertEquals(1, fragment.adapter.liveIndex)
        assertTrue(ShadowLog.getLogsForTag("LiveSDK").any { it.msg.contains("5002") && it.msg.contains("general_search") })
        val ad = list.findViewHolderForAdapterPosition(1)!!.itemView as SearchAdView
        assertEquals(77001L, ad.ad!!.creativeId)
        // Its first sight is reported once, to the event log and to its show track URL.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        list.layOut()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val shows = ShadowLog.getLogsForTag(com.ss.android.common.applog.AppLog.TAG).map { it.msg }
        assertEquals(1, shows.count { it.startsWith("show ") && it.contains("tag=result_ad") && it.contains("refer=superstar_region") && it.contains("value=77001") })
        assertTrue(shows.any { it.startsWith("ad_track_url ") && it.contains("https://track.example/show?cid=77001") })

        controller.pause().resume()
        SearchTestSupport.await { SearchTestSupport.loggedEvents().contains("search_live_play") }
        val events = SearchTestSupport.loggedEvents()
        assertTrue(events, events.contains("search_result_show") && events.contains("livesdk_live_show") && events.contains("livesdk_live_window_show"))
        assertTrue(live.isLiveVisible)
        fragment.adapter.onRelease()
        SearchTestSupport.await { SearchTestSupport.loggedEvents().contains("search_live_duration") }
    }
    @Test
    fun aVideoCardsPageIsToldToPlayWhileItIsOnScreenAndToPauseWithThePage() {
        val fragment = search("skate park")
        assertEquals(65515, fragment.adapter.getItemViewType(0))
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        list.layOut()
        val holder = list.findViewHolderForAdapterPosition(0) as SearchMixVideoBulletViewHolder
        val page = (holder.itemView as LynxContainerView).bulletContainerView!!
        // The page engine draws nothing here: the card takes the height that its page would have.
        holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        holder.itemView.layoutParams.height = 320
        holder.itemView.requestLayout()
        list.layOut()
        holder.scrollStateManager.refresh()
        fun statuses() = page.events.filter { it.getName() == "videoPlayStatus" }.map { (it.getParams() as JSONObject).getString("status") }
        SearchTestSupport.await { statuses().isNotEmpty() }
        assertEquals(listOf("play"), statuses())
        controller.pause()
        assertEquals(listOf("play", "pause"), statuses())
    }
}
