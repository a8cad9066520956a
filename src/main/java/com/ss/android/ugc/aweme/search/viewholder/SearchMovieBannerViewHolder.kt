/*
 * Shows movie banners in a search result card through a ViewPager whose adapter is
 * SearchMovieBannerAdapter wrapped in InfiniteLoopPagerAdapter. The banner adapter, the dot
 * indicator and the title strip are all bound to that one pager, and the titles share the same
 * ViewPagerHelper. Window attach and detach of the item view are forwarded to the helper.
 */
package com.ss.android.ugc.aweme.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder
import com.ss.android.ugc.aweme.discover.helper.ViewPagerHelper
import com.ss.android.ugc.aweme.discover.widget.IndicatorView
import com.ss.android.ugc.aweme.shortvideo.ui.InfiniteLoopPagerAdapter

/**
 * 搜索结果中的电影 banner，循环轮播
 */
class SearchMovieBannerViewHolder(root: ViewGroup) : AbsSearchViewHolder(LayoutInflater.from(root.context).inflate(R.layout.search_movie_banner, root, false)), OnAttachStateChangeListener {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    private val viewPager: ViewPager = itemView.findViewById(R.id.viewpager)
    var titles: SearchMovieBannerTitles = itemView.findViewById(R.id.bannerTitles)
    var indicator: IndicatorView = itemView.findViewById(R.id.dot_indicator)
    var adapter: SearchMovieBannerAdapter = SearchMovieBannerAdapter(root.context)
    /**
     * Built on the same viewPager, so the titles and the attach callbacks drive one helper.
     */
    val helper: ViewPagerHelper = ViewPagerHelper(viewPager)

    init {
        viewPager.adapter = InfiniteLoopPagerAdapter(adapter)
        // Registers the adapter's page listener on the pager, so banner show events follow page
        // selection.
        adapter.pager = viewPager
        indicator.bindViewPager(viewPager)
        initBackground()
        titles.setupWithViewPager(viewPager)
        titles.pagerHelper = helper
        // The holder listens to its own item view, so helper.onAttached and onDetached follow the
        // card entering and leaving the window.
        itemView.addOnAttachStateChangeListener(this)
    }

    private fun initBackground() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 164592).isSupported) {
            return
        }
        itemView.outlineProvider = SearchMovieBannerOutlineProvider()
        // Without clipToOutline the provider's shape would not cut the item view's drawing.
        itemView.clipToOutline = true
    }

    override fun onViewAttachedToWindow(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 164589).isSupported) {
            return
        }
        helper.onAttached()
    }

    override fun onViewDetachedFromWindow(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 164590).isSupported) {
            return
        }
        helper.onDetached()
    }


}
