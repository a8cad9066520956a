/*
 * Builds the view for one movie banner image in search results and handles taps on it. The holder
 * inflates the banner layout from the parent's context without attaching it, then exposes the root
 * view and its cover image. MovieBannerClickListener ties one holder to one banner and its search
 * parameters. On a tap it first sends the banner's schema with search identifiers attached, then
 * posts a search result click event built from search parameters read back from the holder's item
 * view.
 */
package com.ss.android.ugc.aweme.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.lighten.loader.SmartImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.router.AnalyticsSender
import com.ss.android.ugc.aweme.discover.mob.ImpressionTracker
import com.ss.android.ugc.aweme.discover.mob.SearchResultClickEvent
import com.ss.android.ugc.aweme.discover.model.SearchMovieBanner
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

class MovieBannerViewHolder(root: ViewGroup) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The holder, banner and search parameters are fixed at construction, so each bound banner
     * needs its own listener instance.
     */
    class MovieBannerClickListener(private val holder: MovieBannerViewHolder, private val banner: SearchMovieBanner, private val param: SearchParamBuilder) : View.OnClickListener {
        override fun onClick(v: View?) {
            // When the proxy reports the call as handled, the whole click is skipped: both the
            // schema send and the click event.
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 164569).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            // A null search id or null search result id is sent as an empty string, and the
            // banner's cid is used as list_item_id; for example, cid 42 gives list_item_id "42".
            AnalyticsSender.getInstance().send(banner.schema, hashMapOf(Pair<String, String>("search_id", param.searchId
                    ?: ""), Pair<String, String?>("search_result_id", banner.cardInfo.searchResultId
                    ?: ""), Pair<String, String>("list_item_id", banner.cid.toString())))
            // Reports the banner click as a search result click
            if (!PatchProxy.proxy(arrayOf<Any?>(banner), holder, MovieBannerViewHolder.changeQuickRedirect, false, 164570).isSupported) {
                // Keyword, rank, search type and entry source come from the parameters
                // ImpressionTracker associates with the item view, not from the param passed to
                // this listener.
                val searchParam = ImpressionTracker.Companion.getSearchParam(holder.itemView)
                // Fixed values mark this as an aladdin click of the scroll_photo kind; a null
                // sourceType passes null for tv_source_original through the safe call.
                SearchResultClickEvent().setSearchType(searchParam.searchType)
                        .setSearchId(searchParam.searchId)
                        .appendParam("search_result_id", banner.cardInfo.searchResultId)
                        .appendParam("search_keyword", searchParam.keyword)
                        .appendParam("rank", searchParam.rank.toString())
                        .appendParam("enter_from", searchParam.enterFrom)
                        .appendParam("is_aladdin", "1")
                        .appendParam("token_type", banner.cardInfo.tokenType)
                        .appendParam("list_result_type", "scroll_photo")
                        .appendParam("list_item_id", banner.cid.toString())
                        .appendParam("cid", banner.cid.toString())
                        .appendParam("eid", banner.eid.toString())
                        .appendParam("aid", banner.aid.toString())
                        .appendParam("agid", banner.agid.toString())
                        .appendParam("tv_source_original", banner.sourceType?.toString())
                        .appendParam("aladdin_button_type", "click_scroll_photo")
                        .post()
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    // banner picture layout
    val itemView: View = LayoutInflater.from(root.context).inflate(R.layout.search_movie_banner_image, root, false)
    // cover image view
    val cover: SmartImageView = itemView.findViewById(R.id.cover_image) as SmartImageView
}
