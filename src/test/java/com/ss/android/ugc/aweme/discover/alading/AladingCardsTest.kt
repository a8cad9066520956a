/*
 * Shows the general results' aladdin cards under Robolectric in two ways. firstRow binds a card
 * parsed from inline JSON into a bare SearchMixFeedAdapter, while pianoCard runs a real search
 * against the test backend and reads the bound first row. Each test then checks the card's texts
 * and inner lists, taps a part of it, and reads the AppLog lines that ShadowLog captured or
 * follows the started activity. Callers of pianoCard must tear down the returned controller
 * themselves.
 */
package com.ss.android.ugc.aweme.discover.alading

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedResponse
import com.ss.android.ugc.aweme.discover.mixfeed.ui.SearchMixFeedAdapter
import com.ss.android.ugc.aweme.discover.mixfeed.ui.SearchMixFeedFragment
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView
import com.ss.android.ugc.aweme.discover.ui.search.SearchVideoBackListener
import com.ss.android.ugc.aweme.discover.ui.search.SearchVideoListRegistry
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.mix.videodetail.MixDetailActivity
import com.ss.android.ugc.aweme.search.SearchTestSupport
import com.ss.android.ugc.aweme.search.activity.SearchResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/** The aladdin cards above a user in the general results, as the mixed-results list shows them. */
@RunWith(RobolectricTestRunner::class)
class AladingCardsTest {

    /** Shows the cards in the general results' list and returns the first row. */
    private fun firstRow(json: String): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        val adapter = SearchMixFeedAdapter()
        list.adapter = adapter
        activity.setContentView(list)
        // The card JSON becomes the only entry of the response's data array, so items holds just
        // that card and it lands at position 0.
        val items = Gson().fromJson("""{"data":[$json]}""", SearchMixFeedResponse::class.java).items
        adapter.setItems(items, "piano", "sid", "")
        // RecyclerView creates and binds child views only in a layout pass, so without this
        // explicit measure and layout at 1080 by 4000, getChildAt(0) would find no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.getChildAt(0)
    }

    /** Searches "piano" in the search page and returns the page and its first row, the musician's card. */
    private fun pianoCard(): Pair<ActivityController<SearchResultActivity>, View> {
        SearchTestSupport.startBackend()
        val controller = SearchTestSupport.openSearch("aweme://search")
        val activity = controller.get()
        activity.findViewById<EditText>(R.id.et_search_kw).setText("piano")
        activity.findViewById<View>(R.id.btn_search).performClick()
        // The results fragment is taken as the first top-level fragment that has child fragments;
        // the mixed feed sits in its child manager under search_mix_feed_container.
        val container = activity.supportFragmentManager.fragments.first { it.childFragmentManager.fragments.isNotEmpty() }
        val fragment = container.childFragmentManager.findFragmentById(R.id.search_mix_feed_container) as SearchMixFeedFragment
        // Waits until both the adapter's refresh and the requester's load have ended, so the rows
        // hold the backend's response before they are laid out.
        SearchTestSupport.await { !fragment.adapter.isRefreshing && !fragment.presenter.requester.isLoading }
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // The controller is returned too, so the caller can pause, stop and destroy the activity
        // when done.
        return controller to list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun aSearchShowsAMusiciansCardWithTheSongsAndATapLogsTheSongsClick() {
        val (controller, row) = pianoCard()
        assertEquals("Piano Hall", row.findViewById<TextView>(R.id.alading_user_name).text.toString())
        val songs = row.findViewById<RecyclerView>(R.id.alading_list)
        // The musician's card lists two songs from the backend's piano response; the inner list
        // needs its own layout before its rows exist.
        assertEquals(2, songs.adapter!!.itemCount)
        songs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        songs.layout(0, 0, 1080, 400)
        val song = songs.getChildAt(0)
        assertEquals("Nocturne in the rain", song.findViewById<TextView>(R.id.music_card_name).text.toString())
        assertTrue(song.findViewById<TextView>(R.id.music_card_info).text.toString().contains("5200"))
        assertEquals(1, row.findViewById<RecyclerView>(R.id.collection_list_view).adapter!!.itemCount)
        // Clearing the log first means the click assertion sees only events logged by the tap.
        ShadowLog.clear()
        song.performClick()
        val logged = ShadowLog.getLogsForTag("AppLog").map { it.msg }
        // The whole log list serves as the failure message; the click must name the musician token
        // type and the result id 4300.
        assertTrue(logged.toString(), logged.any { it.startsWith("search_result_click") && it.contains("token_type=musician") && it.contains("search_result_id=4300") })
        controller.pause().stop().destroy()
    }

    @Test
    fun aRelatedCollectionOpensItsPageWhoseBackReachesTheWaitingWebPage() {
        val (controller, row) = pianoCard()
        // A web page that waits to hear of a return from a search video list.
        val waiting = CrossPlatformWebView(controller.get())
        // Once the detail page reports its return, this holds the returned video's aid and the
        // enter-from value, joined by a space.
        var heard: String? = null
        val listener = object : SearchVideoBackListener {
            override fun notifyBackFromSearch(aweme: Aweme, state: String, enterFrom: String) {
                heard = aweme.aid + " " + enterFrom
            }
        }
        // The listener is registered before the tap and removed right after the detail page
        // finishes, so it hears only this test's return.
        SearchVideoListRegistry.registry.addListener(listener)
        val collections = row.findViewById<RecyclerView>(R.id.collection_list_view)
        collections.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        collections.layout(0, 0, 1080, 400)
        collections.getChildAt(0).performClick()
        // The tap starts an activity; its intent is resolved through the package manager to check
        // that it targets MixDetailActivity.
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(MixDetailActivity::class.java.name, opened.resolveActivity(controller.get().packageManager).className)
        val page = Robolectric.buildActivity(MixDetailActivity::class.java, opened).setup().get()
        // The detail page's list fills after a wait, so the test polls until it holds three
        // videos.
        SearchTestSupport.await { page.adapter.itemCount == 3 }
        assertEquals("Ann's trips", ((page.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ViewGroup)
            .getChildAt(0).let { (it as TextView).text.toString() })
        page.finish()
        SearchVideoListRegistry.registry.removeListener(listener)
        // Finishing the page is what notified the listener: aid 8000 with enter-from
        // general_search.
        assertEquals("8000 general_search", heard)
        // The page's notifier heard the return and stopped waiting: a later one sends it nothing.
        SearchVideoListRegistry.registry.notifyBackFromSearch(Aweme().apply { cityId = "c1"; tabId = "t1"; collectionId = "m1" }, "back", "")
        // A null last evaluated script means the waiting page's web view ran no JavaScript for
        // that second notification.
        assertNull(shadowOf(waiting.getComponent(CrossPlatformWebLayer::class.java)!!.webView).lastEvaluatedJavascript)
        controller.pause().stop().destroy()
    }

    @Test
    fun aHotSpotUserGetsTheHotSpotCardAndAPlainUserNone() {
        // A user entry with card_type 1 and hotspot_info; its one hotspot item is expected as the
        // single video in alading_list.
        val row = firstRow("""{"type":4,"user_list":[{"user_info":{"uid":"5","nickname":"Star"},"card_type":1,
            "hotspot_info":{"hotspot":{"word":"concert","search_result_id":"h1"},"hotspot_items":[{"aweme_id":"1","desc":"live concert"}]}}]}""")
        val hotSpot = row.findViewById<View>(R.id.hot_spot_stub)
        // The hot-spot stub's id is not found in this row, yet alading_click is, unlike in the
        // plain user's row below.
        assertEquals(null, hotSpot)
        val videos = row.findViewById<RecyclerView>(R.id.alading_list)
        assertEquals(1, videos.adapter!!.itemCount)
        ShadowLog.clear()
        row.findViewById<View>(R.id.alading_click).performClick()
        val logged = ShadowLog.getLogsForTag("AppLog").map { it.msg }
        // Tapping alading_click must log a result click whose aladdin button type is
        // click_trending_topic.
        assertTrue(logged.toString(), logged.any { it.startsWith("search_result_click") && it.contains("aladdin_button_type=click_trending_topic") })

        val plain = firstRow("""{"type":4,"user_list":[{"user_info":{"uid":"6","nickname":"Nobody"}}]}""")
        assertEquals(null, plain.findViewById<View>(R.id.alading_click))
    }

    @Test
    fun aHotSpotResultShowsItsWordHeatAndVideosAndATapLogsTheClick() {
        // A type 20 result carries the hot spot itself: title, word, result id h9, heat 12000,
        // rank 2 and two videos.
        val row = firstRow("""{"type":20,"hotspot_info":{"hotspot":{"title":"concert tour","word":"concert","search_result_id":"h9","hot_value":12000,"rank":2},
            "hotspot_items":[{"aweme_id":"1","desc":"live concert"},{"aweme_id":"2","desc":"encore"}]}}""")
        assertEquals("Trending: concert tour", row.findViewById<TextView>(R.id.tv_content).text.toString())
        // The heat of 12000 divided by 10000 gives the 1.2w shown before the fixed suffix.
        assertEquals("1.2w\u70ed\u5ea6", row.findViewById<TextView>(R.id.tv_hot_value).text.toString())
        assertEquals(2, row.findViewById<RecyclerView>(R.id.alading_list).adapter!!.itemCount)
        ShadowLog.clear()
        // Tapping the row itself, not a video, logs click_info with the trending topic token type
        // and the hot spot's result id h9.
        row.performClick()
        val logged = ShadowLog.getLogsForTag("AppLog").map { it.msg }
        assertTrue(logged.toString(), logged.any { it.startsWith("search_result_click") && it.contains("token_type=trending_topic")
            && it.contains("aladdin_button_type=click_info") && it.contains("search_result_id=h9") })
    }
}
