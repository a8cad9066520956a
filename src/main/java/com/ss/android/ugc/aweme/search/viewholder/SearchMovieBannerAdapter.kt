/*
 * Supplies movie banners as ViewPager pages and logs a show event once per banner. getView creates
 * or reuses a MovieBannerViewHolder through the view tag, binds the banner and sets a click
 * listener carrying impression parameters. Assigning pager registers onPageChangeListener. On each
 * page selection, the listener maps the position into the banner list and posts a show event for
 * any banner not yet flagged hasMob. banners must be set before a page is selected, because the
 * listener reads it with !!.
 */
package com.ss.android.ugc.aweme.search.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.bytedance.ies.uikit.viewpager.AbsPagerAdapter
import com.bytedance.lighten.options.k
import com.bytedance.lighten.options.q
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.ImageModelUtils
import com.ss.android.ugc.aweme.discover.mob.ImpressionTracker
import com.ss.android.ugc.aweme.discover.mob.SearchResultShowEvent
import com.ss.android.ugc.aweme.discover.model.SearchMovieBanner
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

class SearchMovieBannerAdapter(context: Context) : AbsPagerAdapter(context, LayoutInflater.from(context)) {

    /**
     * Null means no pages: getCount returns 0.
     */
    var banners: List<SearchMovieBanner>? = null
        set
    var pager: ViewPager? = null
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 164567).isSupported)
                return
            // The field is set before the listener is added. The value must be non-null, and each
            // assignment adds the listener once more.
            field = value
            value!!.addOnPageChangeListener(onPageChangeListener)
        }

    val onPageChangeListener: OnPageChangeListener = object : OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) = Unit
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
        override fun onPageSelected(position: Int) {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(position), this, pageChangeListenerChangeQuickRedirect, false, 164562)
            if (patchProxyResult.isSupported) {
                return
            }
            val banners = this@SearchMovieBannerAdapter.banners!!
            val size = banners.size
            // Search parameters come from the pager view, so every banner's event shares the same
            // searchId, keyword, rank and enter_from.
            val mobParamsPair = ImpressionTracker.factory.create(this@SearchMovieBannerAdapter.pager!!)
            // Modulo folds positions beyond the list back into range, e.g. position 7 with 3
            // banners gives index 1. An empty list throws ArithmeticException here.
            val banner = banners[position % size]
            // 每个 banner 只上报一次展示
            if (!banner.hasMob) {
                logShow(banner, mobParamsPair)
                // The flag lives on the banner object, so it holds for as long as the same banner
                // instances stay in banners.
                banner.hasMob = true
            }
        }
    }

    companion object {

        var pageChangeListenerChangeQuickRedirect: ChangeQuickRedirect? = null

        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private fun logShow(banner: SearchMovieBanner, param: SearchParamBuilder) {
        if (PatchProxy.proxy(arrayOf<Any>(banner, param), this, changeQuickRedirect, false, 164568).isSupported) {
            return
        }
        // Combines search-level fields from param with per-banner ids. cid is sent both as
        // list_item_id and as cid, and tv_source_original gets null when sourceType is null.
        SearchResultShowEvent().searchId(param.searchId)
                .imprId(param.imprId)
                .appendParam("search_result_id", banner.cardInfo.searchResultId)
                .appendParam("search_keyword", param.keyword)
                .appendParam("rank", param.rank.toString())
                .appendParam("enter_from", param.enterFrom)
                .appendParam("is_aladdin", "1")
                .appendParam("token_type", banner.cardInfo.tokenType)
                .appendParam("list_result_type", "scroll_photo")
                .appendParam("list_item_id", banner.cid.toString())
                .appendParam("cid", banner.cid.toString())
                .appendParam("eid", banner.eid.toString())
                .appendParam("aid", banner.aid.toString())
                .appendParam("agid", banner.agid.toString())
                .appendParam("tv_source_original", banner.sourceType?.toString())
                .post()
    }

    override fun getCount(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 164564)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        val banners = this.banners ?: return 0
        return banners.size
    }

    private fun createViewHolder(parent: ViewGroup?): MovieBannerViewHolder {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parent), this, changeQuickRedirect, false, 164565)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as MovieBannerViewHolder
        }
        // Throws if getView is called with a null parent.
        return MovieBannerViewHolder(parent!!)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(position, convertView, parent), this, changeQuickRedirect, false, 164566)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as View
        }

        val holder: MovieBannerViewHolder
        val view: View
        // A view is reused only through its tag. A tag-less convertView throws TypeCastException,
        // and a tag of another type throws ClassCastException at the cast.
        if (convertView == null) {
            holder = createViewHolder(parent)
            view = holder.itemView
            view.tag = holder
        } else {
            if (convertView.tag == null) {
                throw TypeCastException("null cannot be cast to non-null type com.ss.android.ugc.aweme.search.viewholder.MovieBannerViewHolder")
            } else {
                holder = convertView.tag as MovieBannerViewHolder
                view = convertView
            }
        }
        // A count above 0 means banners is non-null, so the !! below holds. position is used
        // directly, without the modulo used in onPageSelected.
        if (count > 0) {
            var banner = banners!![position]
            // This check runs against MovieBannerViewHolder's redirect, with the holder as
            // receiver. When it isn't supported, the bind runs inline here.
            if (!PatchProxy.proxy(arrayOf<Any>(banner, position), holder, MovieBannerViewHolder.changeQuickRedirect, false, 164571).isSupported) {
                q.a(ImageModelUtils.fromUrlModel(banner.poster)).a(holder.cover as k).b()
                val mobParam = ImpressionTracker.factory.create(holder.itemView)
                // Each bind replaces the previous click listener, so a reused view always carries
                // the banner for its current position.
                holder.itemView.setOnClickListener(MovieBannerViewHolder.MovieBannerClickListener(holder, banner, mobParam))
            }
        }
        return view
    }

}
