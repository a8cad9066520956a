package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchImageViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixCommonVideoViewHolder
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

/** The general results' cards that play (aweme://search), from the local backend, on a phone-sized screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class SearchPlayCardsTest {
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

    /** Lays the list out over the screen's height, as the page shows it. */
    private fun RecyclerView.layOut(height: Int = resources.displayMetrics.heightPixels) {
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, height)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun TextView.clickSpan(index: Int) = (text as Spanned).getSpans(0, text.length, ClickableSpan::class.java)[index].onClick(this)

    @Test
    fun theFirstVideoCardPlaysAloneAndItsTextLinksRoute() {
        val fragment = search("latte art")
        assertEquals(listOf(65280, 65280, SearchMixFeedAdapter.IMAGE_POST), List(3) { fragment.adapter.getItemViewType(it) })
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        val first = list.findViewHolderForAdapterPosition(0) as SearchMixCommonVideoViewHolder
        assertTrue(first.isActive)
        assertTrue(first.followPlayer.videoPlayer!!.isPlaying)
        assertEquals(View.INVISIBLE, first.coverView.visibility)
        assertEquals("3 photos", (list.findViewHolderForAdapterPosition(2) as SearchImageViewHolder).itemView
            .findViewById<TextView>(R.id.follow_video_title).text.toString())
        assertTrue(SearchTestSupport.loggedEvents().lines().any { it.startsWith("search_result_show ") && it.contains("token_type=image") && it.contains("search_keyword=latte art") })

        // The card nearest the centre plays, one at a time.
        val second = list.findViewHolderForAdapterPosition(1) as SearchMixCommonVideoViewHolder
        list.scrollBy(0, first.itemView.height)
        fragment.adapter.autoPlayController.selectAndPlay()
        assertFalse(first.isActive)
        assertTrue(second.isActive)

        // It stops with the page and plays again when the page shows.
        controller.pause()
        assertFalse(second.isActive)
        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(second.isActive)

        // The hashtag opens its challenge page, the mention the user's profile.
        val desc = first.itemView.findViewById<TextView>(R.id.follow_desc)
        desc.clickSpan(0)
        val challenge = shadowOf(controller.get()).nextStartedActivity
        assertEquals("aweme://challenge/detail", challenge.dataString)
        assertEquals("latte art", challenge.getStringExtra("id"))
        desc.clickSpan(1)
        assertTrue(shadowOf(controller.get()).nextStartedActivity.dataString!!.startsWith("aweme://user/profile/4001?sec_user_id=s4001"))
        assertTrue(SearchTestSupport.loggedEvents().contains("enter_tag_detail"))
    }

    @Test
    fun relatedSearchesShowUnderTheWatchedVideoAndATapSearchesTheWord() {
        val fragment = search("latte art")
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        val card = list.findViewHolderForAdapterPosition(0) as SearchMixCommonVideoViewHolder
        assertTrue(card.isActive)
        assertEquals(null, card.recomWordBinder.recomWordsHolder)
        // After the show delay, the video's related words come from the backend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        SearchTestSupport.await { card.recomWordBinder.recomWordsHolder?.adapter?.itemCount == 3 }
        val panel = card.recomWordBinder.recomWordsHolder!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.VISIBLE, panel.panel.visibility)
        assertEquals("People also search", panel.titleView.text.toString())
        assertTrue(SearchTestSupport.loggedEvents().lines().any { it.startsWith("click_recom ") && it.contains("enter_group_id=6900000000000000800") })
        panel.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST))
        panel.recyclerView.layout(0, 0, 720, 200)
        val word = panel.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals("milk steaming", word.text.toString())
        word.performClick()
        assertEquals("milk steaming", controller.get().findViewById<EditText>(R.id.et_search_kw).text.toString())
        SearchTestSupport.await { fragment.presenter.keyword == "milk steaming" }
    }

    @Test
    fun aVideoCardsShowEventCarriesTheSearchsKeywordIdAndLogPb() {
        search("cat dance").searchMixFeedViewHolder!!.recyclerView.layOut(4000)
        SearchTestSupport.await { SearchTestSupport.loggedEvents().contains("group_id=6900000000000000101") }
        SearchTestSupport.await { SearchTestSupport.loggedEvents().contains("search_result_show_video") }
        val shows = SearchTestSupport.loggedEvents().lines().filter { it.startsWith("search_result_show_video ") }
        // The ad's video card and the flow cards alike.
        assertTrue(shows.toString(), shows.any { it.contains("group_id=6900000000000000101") })
        for (show in shows) {
            assertTrue(show, show.contains("search_keyword=cat dance"))
            assertTrue(show, show.contains("request_id=mix-"))
            assertTrue(show, show.contains("impr_id"))
        }
    }
}
