/*
 * Robolectric tests that drive SearchResultActivity against a local backend that SearchTestSupport
 * starts, and check the mixed search results page end to end. Each test calls search to type a
 * keyword and tap the search button. That helper finds the mix-feed fragment and waits until
 * loading ends. The test then lays the result RecyclerView out at a fixed size so that holders get
 * bound, and asserts on view types, bound text, started intents and logged events from ShadowLog
 * or SearchTestSupport.loggedEvents. The activity controller is the shared state: setUp creates
 * it, tests pause and resume it to drive lifecycle behaviour, and tearDown destroys it.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchImageViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixCommonVideoViewHolder
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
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
import com.ss.android.ugc.aweme.utils.GeckoUtils
import com.ss.android.ugc.aweme.challenge.ui.ChallengeDetailActivity
import org.robolectric.Robolectric
import com.ss.android.ugc.aweme.search.activity.SearchResultActivity
import com.ss.android.ugc.aweme.discover.alading.SearchMultiLiveViewHolder
import com.ss.android.ugc.aweme.discover.alading.LiveCardViewHolder
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.discover.ui.SearchTabList
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The general results of a search made on the search page (aweme://search), from the local backend;
 * the cards that play on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner::class)
class SearchMixFeedTest {
    /**
     * One activity per test, created in setUp; every helper reaches the activity through it, and
     * repeated searches in one test reuse the same activity.
     */
    private lateinit var controller: ActivityController<SearchResultActivity>

    @Before
    fun setUp() {
        // The backend starts before the search page opens, and both happen before each test body
        // runs.
        SearchTestSupport.startBackend()
        controller = SearchTestSupport.openSearch("aweme://search")
    }

    @After
    fun tearDown() {
        // Walks the activity down through pause, stop and destroy in lifecycle order, so pages,
        // players and receivers it owns get their teardown callbacks between tests.
        controller.pause().stop().destroy()
    }

    /**
     * Enters the keyword in the search box and clicks the search button. It then takes the first
     * top-level fragment that has child fragments, finds the mix-feed fragment in its
     * search_mix_feed_container, and blocks until results are in. Calling it again in the same
     * test searches again on the same activity and returns the fragment found at that point.
     */
    private fun search(keyword: String): SearchMixFeedFragment {
        val activity = controller.get()
        activity.findViewById<EditText>(R.id.et_search_kw).setText(keyword)
        activity.findViewById<View>(R.id.btn_search).performClick()
        // Throws NoSuchElementException if no top-level fragment has children yet; the cast on the
        // next line throws if the container holds some other fragment.
        val container = activity.supportFragmentManager.fragments.first { it.childFragmentManager.fragments.isNotEmpty() }
        val fragment = container.childFragmentManager.findFragmentById(R.id.search_mix_feed_container) as SearchMixFeedFragment
        // Waits on both the adapter's refresh flag and the requester's loading flag, so the
        // returned fragment's adapter already holds the answered page.
        SearchTestSupport.await { !fragment.adapter.isRefreshing && fragment.presenter.requester.let { !it.isLoading } }
        return fragment
    }

    /**
     * Gives one label per adapter item, taking the first non-null of these: the video's
     * description, the first listed user's nickname, or the dynamic card's schema. An item with
     * none of them gives null. Every item must be a SearchMixFeedItem or the cast throws, and an
     * empty but non-null user list throws on get(0).
     */
    private fun SearchMixFeedFragment.texts() = adapter.items.map { (it as SearchMixFeedItem).aweme?.desc ?: it.userList?.get(0)?.user?.nickname ?: it.dynamicPatch?.schema }

    /**
     * Measures and places the list at exactly 720 by 4000 pixels. Only items that fit in that
     * height get holders, so findViewHolderForAdapterPosition returns null for positions further
     * down. Calling it again after a change rebinds the visible holders.
     */
    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 4000)
    }

    @Test
    fun aUserCardsAdLinkOpensTheAdPageAndReportsTheClick() {
        val fragment = search("sneakers")
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        // Tapping the first card's root view should start the in-app web page for the ad;
        // nextStartedActivity removes that intent from the shadow's queue, so a second read would
        // not see it.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = org.robolectric.Shadows.shadowOf(controller.get()).nextStartedActivity
        assertEquals("aweme://webview/?url=https%3A%2F%2Fads.example%2Fsneakers", started.dataString)
        assertEquals("Sneaker sale", started.getStringExtra("title"))
        val events = ShadowLog.getLogsForTag(com.ss.android.common.applog.AppLog.TAG).map { it.msg }
        // The click is reported with refer=link, and the value 7001 matches the cid in the track
        // URL checked next.
        assertTrue(events.any { it.startsWith("click ") && it.contains("refer=link") && it.contains("value=7001") })
        assertTrue(events.any { it.startsWith("ad_track_url ") && it.contains("https://track.example/click?cid=7001") })
    }

    @Test
    fun aSearchShowsTheKeywordsMixedResultsAndLoadsMoreByCursor() {
        val fragment = search("cat dance")
        // The first page holds 10 items. The next three lines compare the adapter's raw view-type
        // integers for the first three positions.
        assertEquals(10, fragment.adapter.itemCount)
        assertEquals(65514, fragment.adapter.getItemViewType(0))
        assertEquals(65458, fragment.adapter.getItemViewType(1))
        assertEquals(65280, fragment.adapter.getItemViewType(2))
        assertEquals("Cat Dance Club", fragment.texts()[1])
        // The dynamic card's schema is fetched on its own, so the test waits for the repository's
        // static cache before reading its single entry.
        SearchTestSupport.await { LynxSchemaRepository.cachedResponse != null }
        assertEquals("aweme://lynxview/?channel=fe_search_cat_dance&bundle=template.js", LynxSchemaRepository.cachedResponse!!.data!!.lynx!!.single().schema)
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        assertEquals("cat dance challenge in the living room", list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.follow_desc).text.toString())
        // The video show event is logged after binding, so it is awaited rather than checked at
        // once.
        SearchTestSupport.await { SearchTestSupport.loggedEvents().contains("search_result_show_video") }

        // A small scroll of 10 pixels is enough to ask for the next page. That page adds four
        // items (10 becomes 14), and index 13 is the last of them. After it, hasMore is false and
        // loadMore refuses with false.
        list.scrollBy(0, 10)
        SearchTestSupport.await { fragment.adapter.itemCount == 14 }
        assertEquals("kitten tries the cat dance", fragment.texts()[13])
        assertFalse(fragment.presenter.hasMore())
        assertFalse(fragment.presenter.loadMore())
    }

    @Test
    fun aDynamicCardReusedAfterAnotherSearchLoadsItsPageAgain() {
        // Three searches on one activity (cat dance, kiwi, cat dance again), each laid out, make
        // position 0 bind a dynamic card again after another keyword's results. Its page must
        // still be a WebView.
        search("cat dance").searchMixFeedViewHolder!!.recyclerView.layOut()
        search("kiwi").searchMixFeedViewHolder!!.recyclerView.layOut()
        val list = search("cat dance").searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        val page = (list.findViewHolderForAdapterPosition(0)!!.itemView as LynxContainerView).bulletContainerView!!
        assertTrue(page.getChildAt(0) is WebView)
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
        // loggedEvents returns one joined string, so each contains here searches the whole log.
        // Passing the log as the message prints it when the assertion does not hold.
        assertTrue(events, events.contains("search_lynx_card_show") && events.contains("code=1"))
        assertTrue(events, events.contains("status=start") && events.contains("status=success") && events.contains("height=240"))

        var answer: JSONObject? = null
        // Captures the bridge's success payload; errors are ignored here, and the null check on
        // answer below catches a call that never succeeds.
        val callback = object : Bridge.Callback2 {
            override fun onSuccess(data: JSONObject) { answer = data }
            override fun onError(code: Int, message: String) {}
        }
        (page.kitInstance as BaseSession).currentLoader!!.invokeBridge("updateGeneralSearchBackground",
            JSONObject().put("bgColor", "#FF2D55").put("centerColor", "#FFFFFF"), callback) { throw it }
        // Code 1 in the answer and a GradientDrawable on the list show that the page's background
        // call reached the results list.
        assertEquals(1, answer!!.getInt("code"))
        assertTrue(list.background is GradientDrawable)
    }

    @Test
    fun aVideoCardShowsItsVideoPlaysOnATapLogsItsAdAndOpensItsAuthor() {
        val fragment = search("cat dance")
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        // Position 3 must be a SearchVideoCardViewHolder, or the cast throws ClassCastException.
        val card = list.findViewHolderForAdapterPosition(3) as SearchVideoCardViewHolder
        assertEquals("dancer2", card.itemView.findViewById<TextView>(R.id.search_video_author_name).text.toString())
        assertEquals("42", card.itemView.findViewById<TextView>(R.id.search_video_like_count).text.toString())
        val events = ShadowLog.getLogsForTag(com.ss.android.common.applog.AppLog.TAG).map { it.msg }
        // The ad behind this video card logs a show with tag result_ad, value 7100 and its
        // log_extra. The whole message list is passed as the failure text.
        assertTrue(events.toString(), events.any { it.startsWith("show ") && it.contains("tag=result_ad") && it.contains("value=7100") && it.contains("log_extra=rit-1") })

        val overlay = card.itemView.findViewById<View>(R.id.search_video_overlay)
        // Tapping the description shows the overlay, and pausing the activity hides it again.
        card.itemView.findViewById<View>(R.id.search_video_desc).performClick()
        assertEquals(View.VISIBLE, overlay.visibility)
        controller.pause()
        assertEquals(View.GONE, overlay.visibility)
        controller.resume()
        // Runs what resume posted to the main looper before the author tap, so the click lands on
        // a settled card.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        card.itemView.findViewById<View>(R.id.search_video_author_name).performClick()
        // The author name opens the profile deep link for user 3001.
        assertEquals("aweme://user/profile/3001", org.robolectric.Shadows.shadowOf(controller.get()).nextStartedActivity.dataString)
    }

    @Test
    fun anAppsVideoAdShowsAsTheAdVideoModuleWithItsDownloadBar() {
        val fragment = search("racing game")
        assertEquals(SearchMixFeedAdapter.AD_DOWNLOAD_VIDEO, fragment.adapter.getItemViewType(0))
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        val card = list.findViewHolderForAdapterPosition(0) as SearchAdDownloadCardViewHolder
        // This app ad uses the ad video module: getAdStyle is false, the author name is gone and
        // the card has no left padding.
        assertFalse(card.getAdStyle())
        assertEquals(View.GONE, card.itemView.findViewById<View>(R.id.mix_video_author_name).visibility)
        assertEquals(0, card.itemView.paddingLeft)
        assertEquals("drift through the canyon in Racer", card.itemView.findViewById<TextView>(R.id.mix_video_desc).text.toString())
        val bar = card.itemView.findViewById<ViewGroup>(R.id.mix_video_download_bar).getChildAt(0) as SearchAdItemView
        assertEquals("Racer", bar.ad!!.appName)

        // A like tap changes the data. The list is laid out again and the count of 10 is read from
        // whatever holder sits at position 0 afterwards, not from the old reference.
        card.itemView.findViewById<View>(R.id.mix_video_digg).performClick()
        val rebound = list.apply { layOut() }.findViewHolderForAdapterPosition(0)!!
        assertEquals("10", rebound.itemView.findViewById<TextView>(R.id.mix_video_digg).text.toString())
    }

    @Test
    fun aKeywordWithoutResultsShowsTheEmptyStatusAndAnUnlockRefreshesOnce() {
        // A keyword with no results leaves the adapter at 0 items and shows the status view.
        val empty = search("no such thing")
        assertEquals(0, empty.adapter.itemCount)
        assertEquals(View.VISIBLE, empty.searchMixFeedViewHolder!!.statusView.visibility)

        val fragment = search("street food")
        assertEquals(3, fragment.adapter.itemCount)
        val unlock = Intent(Intent.ACTION_USER_PRESENT)
        // Clears the adapter locally, with an empty list and empty strings, so that a refill can
        // only come from a fresh request.
        fragment.adapter.setItems(emptyList(), "", "", "")
        // The ACTION_USER_PRESENT broadcast triggers one reload, which brings back the 3 items and
        // sets userPresentHandled.
        controller.get().sendBroadcast(unlock)
        SearchTestSupport.await { fragment.adapter.itemCount == 3 && !fragment.presenter.requester.isLoading }
        assertTrue(fragment.userPresentHandled)

        // A second clear and unlock after that does nothing: once the looper runs there is no
        // request, and the list stays empty.
        fragment.adapter.setItems(emptyList(), "", "", "")
        controller.get().sendBroadcast(unlock)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertFalse(fragment.presenter.requester.isLoading)
        assertEquals(0, fragment.adapter.itemCount)
    }
    @Test
    fun theLiveCardAndTheAdSlotComeFromThePluggedViewAdapter() {
        val fragment = search("night market")
        // List(3) collects the view types of positions 0, 1 and 2 in order.
        assertEquals(listOf(102, 256, 65280), List(3) { fragment.adapter.getItemViewType(it) })
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        val live = list.findViewHolderForAdapterPosition(0) as VirusTabLiveViewHolder
        assertEquals("LIVE", live.label)
        assertTrue(live.itemView.background is GradientDrawable)
        // Reads the rooms row as the live card root's third child, and the room title as that
        // row's second child.
        val rooms = (live.itemView as ViewGroup).getChildAt(2) as ViewGroup
        assertEquals("dumplings at the night market", (rooms.getChildAt(1) as TextView).text.toString())
        rooms.getChildAt(1).performClick()
        // Tapping the second room moves the adapter's liveIndex to 1, and the live SDK logs room
        // 5002 with the general_search source.
        assertEquals(1, fragment.adapter.liveIndex)
        assertTrue(ShadowLog.getLogsForTag("LiveSDK").any { it.msg.contains("5002") && it.msg.contains("general_search") })
        val ad = list.findViewHolderForAdapterPosition(1)!!.itemView as SearchAdView
        // Creative id 77001 is the same value that the show event and the show track URL below
        // must carry.
        assertEquals(77001L, ad.ad!!.creativeId)
        // Its first sight is reported once, to the event log and to its show track URL.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // This second layout, with idle passes around it, would fire the show a second time if it
        // were not reported only once; the count below stays at one.
        list.layOut()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val shows = ShadowLog.getLogsForTag(com.ss.android.common.applog.AppLog.TAG).map { it.msg }
        assertEquals(1, shows.count { it.startsWith("show ") && it.contains("tag=result_ad") && it.contains("refer=superstar_region") && it.contains("value=77001") })
        assertTrue(shows.any { it.startsWith("ad_track_url ") && it.contains("https://track.example/show?cid=77001") })

        // A pause and resume cycle, followed by waiting for search_live_play, shows that the live
        // card starts playing again when the page returns.
        controller.pause().resume()
        SearchTestSupport.await { SearchTestSupport.loggedEvents().contains("search_live_play") }
        val events = SearchTestSupport.loggedEvents()
        assertTrue(events, events.contains("search_result_show") && events.contains("livesdk_live_show") && events.contains("livesdk_live_window_show"))
        assertTrue(live.isLiveVisible)
        // Releasing the adapter ends live playback, which produces the duration event.
        fragment.adapter.onRelease()
        SearchTestSupport.await { SearchTestSupport.loggedEvents().contains("search_live_duration") }
    }
    @Test
    fun aCardWhoseChannelIsInTheOfflinePackagesIsReportedOnTheDevice() {
        // Waits until the offline package client has a template.js file in the
        // fe_search_video_card channel. A null client, a missing directory or a missing file all
        // count as not ready.
        SearchTestSupport.await { GeckoUtils.getClient()?.getChannelDir("fe_search_video_card")?.resolve("template.js")?.isFile == true }
        search("skate park").searchMixFeedViewHolder!!.recyclerView.layOut()
        // Keeps only the card-show lines. This channel, found on the device, should report code=0,
        // where the cat dance card above reports code=1.
        val shown = SearchTestSupport.loggedEvents().lines().filter { it.startsWith("search_lynx_card_show") }
        assertTrue(shown.toString(), shown.any { it.contains("code=0") && it.contains("fe_search_video_card") })
    }

    @Test
    fun aVideoCardsPageIsToldToPlayWhileItIsOnScreenAndToPauseWithThePage() {
        val fragment = search("skate park")
        // The raw view type of the first skate park result.
        assertEquals(65515, fragment.adapter.getItemViewType(0))
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        // Idling the looper between two layouts lets work posted by the first bind finish before
        // the holder is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        list.layOut()
        val holder = list.findViewHolderForAdapterPosition(0) as SearchMixVideoBulletViewHolder
        val page = (holder.itemView as LynxContainerView).bulletContainerView!!
        // The page engine draws nothing here: the card takes the height that its page would have.
        holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        holder.itemView.layoutParams.height = 320
        holder.itemView.requestLayout()
        list.layOut()
        // After the forced height of 320 pixels is applied, the scroll state manager recomputes
        // the card's visibility. That is what sends the play status to the page.
        holder.scrollStateManager.refresh()
        // Lists the status strings of the page's videoPlayStatus events, in the order they were
        // sent. Each event's params must be a JSONObject.
        fun statuses() = page.events.filter { it.getName() == "videoPlayStatus" }.map { (it.getParams() as JSONObject).getString("status") }
        SearchTestSupport.await { statuses().isNotEmpty() }
        assertEquals(listOf("play"), statuses())
        controller.pause()
        // Pausing the activity appends exactly one pause after the single play.
        assertEquals(listOf("play", "pause"), statuses())
    }

    /** Lays the list out over the screen's height, as the page shows it. */
    private fun RecyclerView.layOnScreen() {
        // The height comes from display metrics, so it follows the test's screen qualifiers.
        // Idling afterwards runs the autoplay work that layout posts.
        val height = resources.displayMetrics.heightPixels
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, height)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Fires the ClickableSpan at the given index among all spans over the whole text. The cast
     * throws if the text is not Spanned, and an index past the span count throws
     * ArrayIndexOutOfBoundsException.
     */
    private fun TextView.clickSpan(index: Int) = (text as Spanned).getSpans(0, text.length, ClickableSpan::class.java)[index].onClick(this)

    @Test
    @Config(qualifiers = "w400dp-h1000dp")
    fun theFirstVideoCardPlaysAloneAndItsTextLinksRoute() {
        val fragment = search("latte art")
        // Two common video cards come first, then an image post.
        assertEquals(listOf(65280, 65280, SearchMixFeedAdapter.IMAGE_POST), List(3) { fragment.adapter.getItemViewType(it) })
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOnScreen()
        val first = list.findViewHolderForAdapterPosition(0) as SearchMixCommonVideoViewHolder
        // The first card is active, its player is playing and its cover is hidden.
        assertTrue(first.isActive)
        assertTrue(first.followPlayer.videoPlayer!!.isPlaying)
        assertEquals(View.INVISIBLE, first.coverView.visibility)
        assertEquals("3 photos", (list.findViewHolderForAdapterPosition(2) as SearchImageViewHolder).itemView
            .findViewById<TextView>(R.id.follow_video_title).text.toString())
        // The image post's show event carries token_type=image and the search keyword.
        assertTrue(SearchTestSupport.loggedEvents().lines().any { it.startsWith("search_result_show ") && it.contains("token_type=image") && it.contains("search_keyword=latte art") })

        // The card nearest the centre plays, one at a time.
        val second = list.findViewHolderForAdapterPosition(1) as SearchMixCommonVideoViewHolder
        // Scrolling by one card's height moves the second card into the playing spot.
        // selectAndPlay is then called directly to run the choice.
        list.scrollBy(0, first.itemView.height)
        fragment.adapter.autoPlayController.selectAndPlay()
        assertFalse(first.isActive)
        assertTrue(second.isActive)

        // It stops with the page and plays again when the page shows.
        controller.pause()
        assertFalse(second.isActive)
        // Resume alone is not enough: the card becomes active again only after the main looper
        // runs.
        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(second.isActive)

        // A like from the card counts once.
        first.itemView.findViewById<View>(R.id.follow_digg).performClick()
        // The like count reads 13 only after the posted update runs, one more than the card
        // showed.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("13", first.itemView.findViewById<TextView>(R.id.follow_digg).text.toString())

        // The hashtag opens its challenge page, the mention the user's profile.
        val desc = first.itemView.findViewById<TextView>(R.id.follow_desc)
        // Span 0 is the hashtag. It opens the challenge detail page with the hashtag text as its
        // id extra.
        desc.clickSpan(0)
        val challenge = shadowOf(controller.get()).nextStartedActivity
        assertEquals("aweme://challenge/detail", challenge.dataString)
        assertEquals("latte art", challenge.getStringExtra("id"))
        // Builds that challenge page from the captured intent, then waits for its live list to get
        // an adapter before reading the title.
        val hashtagPage = Robolectric.buildActivity(ChallengeDetailActivity::class.java, challenge).setup().get()
        SearchTestSupport.await { hashtagPage.liveList.adapter != null }
        assertEquals("#latte art", hashtagPage.titleView.text.toString())
        // Span 1 is the mention. Only the start of the URI is checked, so further query parameters
        // may follow the sec_user_id.
        desc.clickSpan(1)
        assertTrue(shadowOf(controller.get()).nextStartedActivity.dataString!!.startsWith("aweme://user/profile/4001?sec_user_id=s4001"))
        assertTrue(SearchTestSupport.loggedEvents().contains("enter_tag_detail"))
    }

    @Test
    @Config(qualifiers = "w400dp-h1000dp")
    fun relatedSearchesShowUnderTheWatchedVideoAndATapSearchesTheWord() {
        val fragment = search("latte art")
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOnScreen()
        val card = list.findViewHolderForAdapterPosition(0) as SearchMixCommonVideoViewHolder
        assertTrue(card.isActive)
        // No related-words panel exists before the show delay passes.
        assertEquals(null, card.recomWordBinder.recomWordsHolder)
        // After the show delay, the video's related words come from the backend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        SearchTestSupport.await { card.recomWordBinder.recomWordsHolder?.adapter?.itemCount == 3 }
        val panel = card.recomWordBinder.recomWordsHolder!!
        // A further 200 ms must pass before the panel becomes visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.VISIBLE, panel.panel.visibility)
        assertEquals("People also search", panel.titleView.text.toString())
        // The related-words request is logged as click_recom with the watched video's group id.
        assertTrue(SearchTestSupport.loggedEvents().lines().any { it.startsWith("click_recom ") && it.contains("enter_group_id=6900000000000000800") })
        // The panel list is measured at 720 pixels wide and at most 200 high, so its word items
        // bind.
        panel.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST))
        panel.recyclerView.layout(0, 0, 720, 200)
        val word = panel.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals("milk steaming", word.text.toString())
        // Tapping the second word puts it in the search box and starts a new search; the
        // presenter's keyword changes once that search runs.
        word.performClick()
        assertEquals("milk steaming", controller.get().findViewById<EditText>(R.id.et_search_kw).text.toString())
        SearchTestSupport.await { fragment.presenter.keyword == "milk steaming" }
    }

    @Test
    fun aVideoCardsShowEventCarriesTheSearchsKeywordIdAndLogPb() {
        search("cat dance").searchMixFeedViewHolder!!.recyclerView.layOut()
        // The first wait makes sure the flow card's show is logged; the second makes sure a video
        // show is logged at all.
        SearchTestSupport.await { SearchTestSupport.loggedEvents().contains("group_id=6900000000000000101") }
        SearchTestSupport.await { SearchTestSupport.loggedEvents().contains("search_result_show_video") }
        val shows = SearchTestSupport.loggedEvents().lines().filter { it.startsWith("search_result_show_video ") }
        // The ad's video card and the flow cards alike.
        assertTrue(shows.toString(), shows.any { it.contains("group_id=6900000000000000101") })
        // Every video show line must carry the keyword, a request id starting with mix- and an
        // impr_id field.
        for (show in shows) {
            assertTrue(show, show.contains("search_keyword=cat dance"))
            assertTrue(show, show.contains("request_id=mix-"))
            assertTrue(show, show.contains("impr_id"))
        }
    }

    @Test
    fun theLiveGridEntersATappedRoomAndItsMoreOpensTheLiveTab() {
        val fragment = search("busking")
        // The first busking result is the live grid card.
        assertEquals(SearchMixCardHolders.LIVE_GRID, fragment.adapter.getItemViewType(0))
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        val card = list.findViewHolderForAdapterPosition(0) as SearchMultiLiveViewHolder
        val grid = card.itemView.findViewById<RecyclerView>(R.id.recycler_view)
        // The inner grid is a RecyclerView of its own, so it needs its own layout pass before its
        // cards exist.
        grid.layOut()
        // A room live now shows its tag; a past live shows its likes and the replay tag.
        val live = grid.findViewHolderForAdapterPosition(0) as LiveCardViewHolder
        assertEquals("busking by the harbour", live.desc.text.toString())
        assertEquals("Harbour Strings", live.authorName.text.toString())
        assertEquals(View.VISIBLE, live.liveTag.visibility)
        assertEquals("LIVE", live.liveTagText.text.toString())
        // The card at position 2 is a past live: it shows the replay tag and a like count of 2400.
        val replay = grid.findViewHolderForAdapterPosition(2) as LiveCardViewHolder
        assertEquals(View.VISIBLE, replay.replayTag.visibility)
        assertEquals("2400", replay.likeCount.text.toString())
        assertTrue(SearchTestSupport.loggedEvents().contains("livesdk_live_cover_info"))

        // Tapping a live card opens the live room activity with room id 9101 and the search
        // keyword as extras.
        live.rootView.performClick()
        val room = shadowOf(controller.get()).nextStartedActivity
        assertEquals(LiveOuterServiceImpl.LiveRoomActivity::class.java.name, room.component!!.className)
        assertEquals(9101L, room.getLongExtra("room_id", 0))
        assertEquals("busking", room.getStringExtra("search_keyword"))
        // A past live has no room to enter.
        replay.rootView.performClick()
        assertNull(shadowOf(controller.get()).nextStartedActivity)

        // The card's more view switches the search tabs to the live tab, which shows in the shared
        // SearchTabList.currentIndex.
        card.checkMoreView!!.performClick()
        assertEquals(SearchTabList.LIVE_INDEX, SearchTabList.currentIndex)
    }

    @Test
    fun offlineATappedRoomSaysSoAndOpensNothing() {
        val fragment = search("busking")
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        val card = list.findViewHolderForAdapterPosition(0) as SearchMultiLiveViewHolder
        val grid = card.itemView.findViewById<RecyclerView>(R.id.recycler_view)
        grid.layOut()
        val connectivity = controller.get().getSystemService(android.net.ConnectivityManager::class.java)
        // Clearing the shadow's active network makes the device look offline before the tap.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tap shows the no-network toast and starts no activity.
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }
}
