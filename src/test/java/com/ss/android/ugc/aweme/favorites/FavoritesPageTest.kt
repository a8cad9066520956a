/*
 * Opens FavoritesActivity the way a link would. MainActivity is started with a favorites route
 * that carries the content type, and the page is then built from the intent MainActivity starts.
 * Helpers lay out the list at a fixed size and read row titles. Each test picks a type: 0 for
 * videos, 3 for goods, 2 for points of interest. The POI test also checks that twelve rows show
 * first and that further loading stops once every item is shown.
 */
package com.ss.android.ugc.aweme.favorites

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.favorites.ui.FavoritesActivity
import com.ss.android.ugc.aweme.main.MainActivity
import com.ss.android.ugc.aweme.search.SearchTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The collections page by content type, opened by its route from the app's start. */
@RunWith(RobolectricTestRunner::class)
class FavoritesPageTest {
    /**
     * Each test's rows come from the test backend, so the backend must be running before any page
     * opens.
     */
    @Before
    fun startBackend() = SearchTestSupport.startBackend()

    /**
     * The favorites page is built from the exact intent MainActivity started, so its data comes
     * from the route handling and not from the test.
     */
    private fun open(type: Int): FavoritesActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)
            .setData(Uri.parse("aweme://favorites?type=$type"))).setup().get()
        return Robolectric.buildActivity(FavoritesActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * A 720 by 4000 measure fits up to fourteen rows, so every row checked below is a laid-out
     * child that getChildAt can reach.
     */
    private fun rows(page: FavoritesActivity): RecyclerView {
        val list = (page.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
        return list
    }

    /**
     * Every row type uses the settings_item_title view, so one helper reads titles in all three
     * tests.
     */
    private fun title(row: View) = row.findViewById<TextView>(R.id.settings_item_title).text.toString()

    @Test
    fun videosShowTheirLikesAndAnImagePostItsIconAndOpenTheirDetail() {
        val page = open(0)
        // Polls until the backend's two entries are in the adapter.
        SearchTestSupport.await { page.adapter.basicItemCount == 2 }
        val list = rows(page)
        // For videos, the title view shows a number such as 1200 rather than a name.
        assertEquals(listOf("1200", "35"), (0 until 2).map { title(list.getChildAt(it)) })
        // Only the second row, the image post, shows iv_icon. The first row's icon stays GONE.
        assertEquals(listOf(View.GONE, View.VISIBLE), (0 until 2).map { list.getChildAt(it).findViewById<View>(R.id.iv_icon).visibility })
        list.getChildAt(1).performClick()
        // The image post's click opens the detail route for its id, 8001.
        assertEquals("aweme://aweme/detail/8001", shadowOf(page).nextStartedActivity.data.toString())
    }

    @Test
    fun goodsOpenTheirPageAndSeedsTheirLink() {
        val page = open(3)
        SearchTestSupport.await { page.adapter.basicItemCount == 2 }
        val list = rows(page)
        assertEquals(listOf("Red sneakers", "Rice cooker picks"), (0 until 2).map { title(list.getChildAt(it)) })

        list.getChildAt(0).performClick()
        // The goods page is started from the application, so its intent is read from the
        // application's shadow rather than the activity's.
        val goods = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data!!
        assertEquals("goods_preview", goods.host)
        // The promotion query parameter holds JSON text. It must contain promotion_id p1, and the
        // same id must appear in the logged events.
        assertTrue(goods.getQueryParameter("promotion")!!.contains("\"promotion_id\":\"p1\""))
        assertTrue(SearchTestSupport.loggedEvents().contains("seed_id=p1"))

        list.getChildAt(1).performClick()
        val seed = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data!!
        // The second row's link carries enter_from set to the same page name that is used
        // elsewhere in these tests.
        assertEquals("personal_collection", seed.getQueryParameter("enter_from"))
    }

    @Test
    fun poisShowTwelveThenTheRest() {
        val page = open(2)
        // Twelve rows show first even though the backend returns more. The first row is Harbour
        // Cafe.
        SearchTestSupport.await { page.adapter.basicItemCount == 12 }
        assertEquals("Harbour Cafe", title(rows(page).getChildAt(0)))
        // The first call shows the remaining two rows, which makes fourteen in total.
        page.loadMorePois()
        SearchTestSupport.await { page.adapter.basicItemCount == 14 }
        // With all fourteen rows shown, a further call adds nothing. The count is checked at once,
        // without waiting.
        page.loadMorePois()
        assertEquals(14, page.adapter.basicItemCount)
    }
}
