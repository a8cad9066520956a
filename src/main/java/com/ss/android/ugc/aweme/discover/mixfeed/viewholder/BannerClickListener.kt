/*
 * Handles a click on a movie banner. It passes the click to ClickAgent, sends the banner URL to
 * AnalyticsSender.track with enter_from set to general_search, then logs the click through the
 * holder.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.router.AnalyticsSender
import com.ss.android.ugc.aweme.discover.model.MovieBanner

/**
 * 点击banner栏，打开banner的链接并上报点击
 */
class BannerClickListener(private val holder: SearchMovieViewHolder, private val banner: MovieBanner) : View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 87438).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // The banner's url is the first argument, and the extra map marks the entry point as
        // general search.
        AnalyticsSender.instance().track(banner.url, hashMapOf("enter_from" to "general_search"))
        // This is logged only after track has been called, as event search_result_click with type
        // click_banner.
        holder.logClick("search_result_click", "click_banner")
    }
}
