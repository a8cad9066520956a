/*
 * Follows one route from the nearby feed into search results. SearchHomepageRouter starts an
 * activity whose URI carries the entry source and the video's id, and that URI then opens the
 * search activity through SearchTestSupport. After a keyword search, the result fragment nested
 * under the "search" fragment must use the nearby adapter and a staggered grid. The list is given
 * an exact size so that rows get bound and the title row and the first video can be read.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchCustomViewHolder
import com.ss.android.ugc.aweme.discover.ui.SearchTabList
import com.ss.android.ugc.aweme.feed.adapter.StaggeredGridTimelineV2ViewHolder
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.search.SearchTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Search entered from the nearby (homepage fresh) feed: the route in, and the two-column results. */
@RunWith(RobolectricTestRunner::class)
class NearbySearchTest {
    @Test
    fun theHomepageRouterOpensTheNearbySearchWhoseResultsAreAGridOfVideosUnderATitle() {
        SearchTestSupport.startBackend()
        val home = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val router = SearchHomepageRouter()
        router.enterFrom = "homepage_fresh"
        // open starts the route from home; for enterFrom homepage_fresh the URI gets enter_method
        // homepage_fresh_search and the video's aid as gid.
        router.open(home, Aweme().apply { aid = "42"; author = User().apply { uid = "7" } })
        val route = shadowOf(home).nextStartedActivity.data!!
        assertEquals("homepage_fresh", route.getQueryParameter("enter_from"))
        assertEquals("homepage_fresh_search", route.getQueryParameter("enter_method"))
        assertEquals("42", route.getQueryParameter("gid"))
        // The router's widget targets the general results tab.
        assertEquals(SearchTabList.GENERAL_INDEX, router.createWidget()!!.tabIndex)

        // The router's URI is replayed into the search activity so the results open with the same
        // entry parameters.
        val controller = SearchTestSupport.openSearch(route.toString())
        val activity = controller.get()
        activity.findViewById<EditText>(R.id.et_search_kw).setText("cat")
        activity.findViewById<View>(R.id.btn_search).performClick()
        val fragment = activity.supportFragmentManager.findFragmentByTag("search")!!
            .childFragmentManager.findFragmentById(R.id.search_mix_feed_container) as SearchMixFeedFragment
        assertTrue(fragment.adapter is NearbySearchMixFeedAdapter)
        // Waits until rows exist and the refresh has ended before laying out.
        SearchTestSupport.await { fragment.adapter.itemCount > 0 && !fragment.adapter.isRefreshing }
        val list = fragment.searchMixFeedViewHolder!!.recyclerView
        assertTrue(list.layoutManager is StaggeredGridLayoutManager)
        // An exact width and a tall height make the grid bind enough rows to reach the title row
        // and the video after it.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 6000)
        // The dynamic and hot-spot cards are left out: the user row, the title, then the videos.
        val title = (0 until fragment.adapter.itemCount).first { list.findViewHolderForAdapterPosition(it) is SearchCustomViewHolder }
        assertEquals("视频", (list.findViewHolderForAdapterPosition(title)!!.itemView as TextView).text.toString())
        val video = list.findViewHolderForAdapterPosition(title + 1) as StaggeredGridTimelineV2ViewHolder
        assertEquals("6900000000000000100", video.aweme!!.aid)
        // The activity is taken through pause, stop and destroy at the end of the test.
        controller.pause().stop().destroy()
    }
}
