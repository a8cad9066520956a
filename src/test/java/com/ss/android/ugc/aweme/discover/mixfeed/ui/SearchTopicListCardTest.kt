/*
 * Tests the topic-row card in the general results on a Robolectric search page backed by the test
 * backend. The search helper types the keyword, taps search, finds the mix feed fragment inside
 * the search container and waits until loading ends. One test lays out the outer list and the
 * nested topic list to read a topic. A tap on the topic is expected to leave a sticky
 * CarListPresenter on the default EventBus, holding the topic's videos. The other test checks that
 * a card_info result of another kind gets the plain row type.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchTopicListAladdinViewHolder
import com.ss.android.ugc.aweme.discover.presenter.CarListPresenter
import com.ss.android.ugc.aweme.search.SearchTestSupport
import com.ss.android.ugc.aweme.search.activity.SearchResultActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The topic-row aladdin (card_info kind 1) in the general results. */
@RunWith(RobolectricTestRunner::class)
class SearchTopicListCardTest {
    private lateinit var controller: ActivityController<SearchResultActivity>

    @Before
    fun setUp() {
        SearchTestSupport.startBackend()
        controller = SearchTestSupport.openSearch("aweme://search")
    }

    @After
    fun tearDown() {
        // The sticky presenter posted by a topic tap would stay on the default EventBus for later
        // tests, so it is cleared before the page is torn down.
        EventBus.getDefault().removeAllStickyEvents()
        controller.pause().stop().destroy()
    }

    private fun search(keyword: String): SearchMixFeedFragment {
        val activity = controller.get()
        activity.findViewById<EditText>(R.id.et_search_kw).setText(keyword)
        activity.findViewById<View>(R.id.btn_search).performClick()
        // The first fragment that has child fragments is taken as the search container, since the
        // mix feed fragment is looked up among its children.
        val container = activity.supportFragmentManager.fragments.first { it.childFragmentManager.fragments.isNotEmpty() }
        val fragment = container.childFragmentManager.findFragmentById(R.id.search_mix_feed_container) as SearchMixFeedFragment
        // Waits until the adapter has stopped refreshing and the requester has stopped loading, so
        // the first row is bound to this keyword's results.
        SearchTestSupport.await { !fragment.adapter.isRefreshing && fragment.presenter.requester.let { !it.isLoading } }
        return fragment
    }

    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 4000)
    }

    @Test
    fun aTopicRowShowsItsTopicsAndATapHandsTheTopicsVideosToTheDetailPage() {
        val fragment = search("city walk")
        // The topic card's row type here is 998. The other test expects -1 for a card of another
        // kind.
        assertEquals(998, fragment.adapter.getItemViewType(0))
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        list.layOut()
        val holder = list.findViewHolderForAdapterPosition(0) as SearchTopicListAladdinViewHolder
        assertEquals("City walks", holder.itemView.findViewById<TextView>(R.id.topic_title).text.toString())
        val topics = holder.itemView.findViewById<RecyclerView>(R.id.topic_list)
        // The nested topic list is a separate RecyclerView and creates no holders until it is
        // measured and laid out itself.
        topics.layOut()
        val first = topics.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Old town at dawn", first.findViewById<TextView>(R.id.desc).text.toString())
        assertEquals("2个视频", first.findViewById<TextView>(R.id.video_count).text.toString())
        // The show event is awaited before the tap, so the click event checked afterwards is
        // logged in addition to it.
        SearchTestSupport.await { SearchTestSupport.loggedEvents().contains("search_result_show") }

        first.performClick()
        // The tap is expected to post the presenter as a sticky event. It is read back by class,
        // and its items are matched by aid in order.
        val presenter = EventBus.getDefault().getStickyEvent(CarListPresenter::class.java)
        assertEquals(listOf("6900000000000000701", "6900000000000000702"), presenter.items.map { it.aid })
        assertTrue(SearchTestSupport.loggedEvents().contains("search_result_click"))
    }

    @Test
    fun aCardInfoCardOfAnotherKindKeepsThePlainRow() {
        val fragment = search("marathon")
        assertEquals(-1, fragment.adapter.getItemViewType(0))
    }
}
