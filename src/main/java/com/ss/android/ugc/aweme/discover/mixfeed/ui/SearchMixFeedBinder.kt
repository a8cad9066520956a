package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.mixfeed.SearchCardInfo
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixOperationV3WithLiveViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchTopicListAladdinViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.TopicCardListAdapter
import com.ss.android.ugc.aweme.flowfeed.listener.FeedItemListener
import com.ss.android.ugc.aweme.search.viewholder.SearchMovieBannerAdapter
import com.ss.android.ugc.aweme.search.viewholder.SearchMovieBannerViewHolder
import com.ss.android.ugc.aweme.discover.mob.SearchEventBuilder

object SearchMixFeedBinder {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    /**
     * Returns 1 for a topic card, 2 for an operation card, 3 for a movie banner and -1 when none
     * is set. The checks run in that order, so a card with both topicInfo and operationInfo yields
     * 1.
     */
    fun getSearchCardType(searchCardInfo: SearchCardInfo): Int {
        val audienceControlInfo = PatchProxy.proxy(arrayOf<Any?>(searchCardInfo), this, patchRedirect, false, 86682)
        // When a Robust patch handles this call (isSupported), the patch's result is returned and
        // the body below is skipped. Every PatchProxy check in these files follows this rule.
        return if (audienceControlInfo.isSupported) {
            audienceControlInfo.result as Int
        } else if (searchCardInfo.topicInfo != null) {
            1
        } else if (searchCardInfo.operationInfo != null) {
            2
        } else {
            if (searchCardInfo.movieBannerInfo != null) 3 else -1
        }
    }

    /**
     * Chooses the binding by holder class, not by card type. A holder class not listed here is
     * left unbound.
     */
    fun bindViewHolder(
        vh: RecyclerView.ViewHolder,
        searchCardInfo: SearchCardInfo,
        listener: FeedItemListener
    ) {
        val audienceControlInfo =
            PatchProxy.proxy(arrayOf<Any?>(vh, searchCardInfo, listener), this, patchRedirect, false, 86683)
        if (!audienceControlInfo.isSupported) {
            if (vh is SearchTopicListAladdinViewHolder) {
                if (!PatchProxy.proxy(arrayOf<Any?>(searchCardInfo), vh, SearchTopicListAladdinViewHolder.patchRedirect, false, 87558).isSupported) {
                    vh.cardInfo = searchCardInfo
                    vh.cardId = searchCardInfo.topicInfo?.cardId ?: ""
                    vh.tokenType = vh.resolveTokenType(searchCardInfo.tokenType)
                    vh.searchResultId = searchCardInfo.searchResultId ?: ""
                    // adapterPosition is -1 (RecyclerView.NO_POSITION) while an adapter update is
                    // still pending, and that value is then logged as the rank.
                    vh.rank = vh.adapterPosition
                    // Falls back to the keyword of the current search
                    vh.keyword = searchCardInfo.topicInfo?.keyword ?: vh.getSearchParam().keyword
                    // A null title leaves the text that a recycled holder already shows.
                    searchCardInfo.topicInfo?.title?.let { title ->
                        vh.itemView.findViewById<DmtTextView>(2131175365).text = title
                    }
                    searchCardInfo.topicInfo?.topics?.let { topics ->
                        if (!PatchProxy.proxy(arrayOf<Any?>(topics), vh, SearchTopicListAladdinViewHolder.patchRedirect, false, 87563).isSupported) {
                            val topicAdapter = vh.topicAdapter
                            if (!PatchProxy.proxy(arrayOf<Any?>(topics), topicAdapter, TopicCardListAdapter.patchRedirect, false, 87728).isSupported) {
                                topicAdapter.items = topics
                                topicAdapter.notifyDataSetChanged()
                            }
                            // Resets the horizontal list so a reused holder does not keep the
                            // previous card's scroll offset.
                            vh.itemView.findViewById<RecyclerView>(2131175364).scrollToPosition(0)
                        }
                        vh.topics = topics
                    }
                    // buildMobParams may return null. The extra keys are then skipped, but logShow
                    // is still called, with null.
                    val mobParams = vh.buildMobParams()
                    mobParams?.apply {
                        put("token_type", vh.tokenType)
                        put("rank", vh.rank.toString())
                        put("search_result_id", vh.searchResultId)
                    }
                    vh.logShow(mobParams)
                }
            } else if (vh is SearchMixOperationV3WithLiveViewHolder) {
                vh.bind(searchCardInfo, listener)
            } else if (vh is SearchMovieBannerViewHolder) {
                if (!PatchProxy.proxy(arrayOf<Any?>(searchCardInfo, listener), vh, SearchMovieBannerViewHolder.patchRedirect, false, 164591).isSupported) {
                    // Throws NullPointerException when movieBannerInfo is null, so this holder
                    // must only get cards of type 3.
                    val banners = searchCardInfo.movieBannerInfo!!.banners
                    // An empty banner list binds nothing and posts no show event.
                    if (!banners.isEmpty()) {
                        // INVISIBLE hides a single banner's indicator but keeps its space in the
                        // layout.
                        vh.indicatorView.visibility = if (banners.size < 2) View.INVISIBLE else View.VISIBLE
                        // At most four banners are shown
                        val list = if (banners.size > 4) banners.subList(0, 4) else banners
                        for (banner in list) {
                            banner.cardInfo = searchCardInfo
                        }
                        val bannerAdapter = vh.bannerAdapter
                        if (!PatchProxy.proxy(arrayOf<Any?>(list), bannerAdapter, SearchMovieBannerAdapter.patchRedirect, false, 164563).isSupported) {
                            // subList returns a new object on each call, so with more than four
                            // banners this identity check always passes and the adapter is reset.
                            if (bannerAdapter.items !== list) {
                                bannerAdapter.items = list
                                bannerAdapter.notifyDataSetChanged()
                                bannerAdapter.pageChangeListener.onPageSelected(0)
                            }
                        }
                        vh.bannerView.setBannersData(list)
                        vh.pageChangeListener.pageCount = list.size
                        if (!PatchProxy.proxy(arrayOf<Any?>(searchCardInfo), vh, SearchMovieBannerViewHolder.patchRedirect, false, 164588).isSupported) {
                            val searchParam = vh.getSearchParam()
                            SearchEventBuilder().searchId(searchParam.searchId).requestId(searchParam.requestId)
                                .param("search_result_id", searchCardInfo.searchResultId)
                                .param("search_keyword", searchParam.keyword)
                                .param("rank", searchParam.rank.toString())
                                .param("enter_from", searchParam.enterFrom)
                                .param("is_aladdin", "1")
                                .param("token_type", searchCardInfo.tokenType)
                                .post()
                        }
                    }
                }
            }
        }
    }
}
