/*
 * Text view that shows the title of the preview's selected page. setData stores the host and
 * subscribes one page listener to the pager. It then calls that listener at once, so the current
 * page's title appears without waiting for a swipe. On each selection the listener maps the pager
 * position into the host's realSize and asks the transfer config for that title.
 */
package com.ss.android.ugc.aweme.poi.preview.view.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.preview.host.PreviewHost

class TitleIndicator
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    var previewHost: PreviewHost? = null

    fun setData(pager: ViewPager?, host: PreviewHost) {
        if (PatchProxy.proxy(arrayOf(pager, host), this,
                        titleIndicatorRedirect, false, 151691).isSupported) {
            return
        }
        setTextColor(context.resources.getColor(R.color.poi_preview_title))
        setTextSize(17f)
        previewHost = host
        // Colour, size and host are set before this check, so a missing pager or adapter leaves
        // the view styled but with its visibility unchanged and no listener attached.
        if (pager == null || pager.adapter == null || previewHost == null) return
        visibility = View.VISIBLE
        // Removing first keeps repeated setData calls from registering the same listener twice.
        pager.removeOnPageChangeListener(pageChangeListener)
        pager.addOnPageChangeListener(pageChangeListener)
        pageChangeListener.onPageSelected(pager.currentItem)
    }

    val pageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(position), this,
                            listenerRedirect, false, 151688).isSupported) {
                return
            }
            // Without a host or config, realSize is Int.MAX_VALUE, so the modulo leaves position
            // as it is; with realSize 3, position 7 becomes 7 % 3 = 1.
            val realSize = previewHost?.transferConfig?.realSize ?: Int.MAX_VALUE
            val title = previewHost?.transferConfig?.getTitle(position % realSize)
            // A null title keeps the previous text.
            if (title != null) {
                text = title
            }
        }
    }

    companion object {

        @JvmField
        var titleIndicatorRedirect: ChangeQuickRedirect? = null

        @JvmField
        var listenerRedirect: ChangeQuickRedirect? = null
    }
}
