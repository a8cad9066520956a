/*
 * Keeps a text view's title in step with a banner pager. setBannersData stores the list and the
 * page listener stores the selected position, and both then call showTitle, which reads the title
 * at that position. The two calls can come in either order, since each redraws from the latest
 * list and position.
 */
package com.ss.android.ugc.aweme.search.viewholder

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import com.ss.android.ugc.aweme.discover.helper.ViewPagerHelper
import com.ss.android.ugc.aweme.discover.model.SearchMovieBanner

/** The title of the banner that the pager shows, under the banner. */
class SearchMovieBannerTitles @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var banners: List<SearchMovieBanner> = emptyList()
    private var position = 0
    var pagerHelper: ViewPagerHelper? = null

    fun setupWithViewPager(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                this@SearchMovieBannerTitles.position = position
                showTitle()
            }
        })
    }

    fun setBannersData(list: List<SearchMovieBanner>) {
        banners = list
        showTitle()
    }

    private fun showTitle() {
        // The modulo keeps the index in range after the list shrinks: position 5 with 3 banners
        // reads banner 2. An empty list shows "", and so does a null title.
        text = if (banners.isEmpty()) "" else banners[position % banners.size].title.orEmpty()
    }
}
