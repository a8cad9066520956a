/*
 * Checks the search ad row holder returned by the ad view service's `getViewHolder`. Binding a
 * module with search ad type 1 adds a `SearchAdItemView` to the row; type 2 adds nothing. The
 * item's visibility then follows hide-if-exists together with whether its package is installed.
 * The second test expects `getView` with stub params to put a `SearchAdView` where the page's
 * `ViewStub` was.
 */
package com.ss.android.ugc.aweme.ad.search

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.ad.search.model.AdModuleInfo
import com.ss.android.ugc.aweme.commercialize_x.service.CommercializeAdServiceImpl
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A search ad row from the ad view service that the app's start fills: shown for type 1 only, hidden when its app is installed. */
@RunWith(RobolectricTestRunner::class)
class SearchAdItemTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Wraps a raw ad with the given search type, hide flag and package name in a
     * `DefaultSearchAdHolder`; the app name is always "Night Tours".
     */
    private fun module(type: Int, hide: Boolean = false, pkg: String? = null) = DefaultSearchAdHolder(AdModuleInfo().apply {
        adItem = AdModuleInfo.AdItem().apply {
            rawAd = AwemeRawAd().apply { searchAdType = type; isHideIfExists = hide; packageName = pkg; appName = "Night Tours" }
        }
    })

    @Test
    fun aSearchAdRowShowsItsAppOnlyForTypeOneAndHidesWhenTheAppIsInstalled() {
        val holder = CommercializeAdServiceImpl.createICommercializeAdServicebyMonsterPlugin(false)
            .getViewHolder(activity, SearchAdItemViewParams(FrameLayout(activity), activity)) as SearchAdItemViewHolder
        val row = holder.itemView as FrameLayout
        holder.bind(activity, module(2))
        // Type 2 leaves the row with no children.
        assertEquals(0, row.childCount)

        holder.bind(activity, module(1))
        // For type 1 the item view is the row's first child; it carries the bound ad and the
        // activity as its lifecycle owner.
        val item = row.getChildAt(0) as SearchAdItemView
        assertEquals("Night Tours", item.ad!!.appName)
        assertEquals(activity, item.lifecycleOwner)

        // The test app's own package counts as installed, so hide-if-exists turns the item GONE.
        holder.bind(activity, module(1, hide = true, pkg = activity.packageName))
        assertEquals(View.GONE, item.visibility)
        // The same item instance becomes visible again, so rebinding updates the existing view.
        holder.bind(activity, module(1, hide = true, pkg = "not.installed.app"))
        assertEquals(View.VISIBLE, item.visibility)
        // A holder with null module info yields no view holder.
        assertNull(CommercializeAdServiceImpl.createICommercializeAdServicebyMonsterPlugin(false).getViewHolder(activity, DefaultSearchAdHolder(null)))
    }

    @Test
    fun aPagesStubIsFilledWithTheSearchAdView() {
        val page = FrameLayout(activity)
        // The stub is the page's only child, at index 0.
        val stub = android.view.ViewStub(activity).also { page.addView(it) }
        val view = CommercializeAdServiceImpl.createICommercializeAdServicebyMonsterPlugin(false)
            .getView(activity, com.ss.android.ugc.aweme.commercialize.search.SearchAdStubParams(stub))
        // After `getView`, index 0 holds the returned `SearchAdView`, so the stub was replaced at
        // the same position.
        assertEquals(page.getChildAt(0), view as com.ss.android.ugc.aweme.ad.search.views.SearchAdView)
    }
}
