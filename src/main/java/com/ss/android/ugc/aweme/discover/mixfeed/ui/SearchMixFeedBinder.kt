/*
 * Maps search cards to a type code and binds them to one of three holder classes.
 * getSearchCardType picks the code from whichever info block the card carries. bindViewHolder
 * instead dispatches on the holder's runtime class and fills it from the card: a topic list with
 * its show event, an operation card handed to the holder itself, or a movie banner carousel with
 * its show event. Nested PatchProxy checks let a patch replace a single step; a supported result
 * skips that inline body.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.mixfeed.SearchCardInfo
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixOperationV3WithLiveViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchTopicListAladdinViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.TopicCardListAdapter
import com.ss.android.ugc.aweme.flowfeed.callback.FeedItemListener
import com.ss.android.ugc.aweme.search.viewholder.SearchMovieBannerAdapter
import com.ss.android.ugc.aweme.search.viewholder.SearchMovieBannerViewHolder
import com.ss.android.ugc.aweme.discover.mob.SearchEventBuilder

object SearchMixFeedBinder {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    /**
     * Precedence is topic, then operation, then movie banner: a card with both topicInfo and
     * movieBannerInfo gives 1, and a card with none of them gives -1.
     */
    fun getSearchCardType(searchCardInfo: SearchCardInfo): Int {
        val audienceControlInfo = PatchProxy.proxy(arrayOf<Any?>(searchCardInfo), this, patchRedirect, false, 86682)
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

    fun bindViewHolder(
        vh: RecyclerView.ViewHolder,
        searchCardInfo: SearchCardInfo,
        listener: FeedItemListener
    ) {
        val audienceControlInfo =
            PatchProxy.proxy(arrayOf<Any?>(vh, searchCardInfo, listener), this, patchRedirect, false, 86683)
        if (!audienceControlInfo.isSupported) {
            // A holder of any other class is left unbound.
            if (vh is SearchTopicListAladdinViewHolder) {
                if (!PatchProxy.proxy(arrayOf<Any?>(searchCardInfo), vh, SearchTopicListAladdinViewHolder.patchRedirect, false, 87558).isSupported) {
                    vh.searchCardInfo = searchCardInfo
                    // Missing ids become empty strings, so the show event below never gets null
                    // for search_result_id.
                    vh.cardId = searchCardInfo.cardId ?: ""
                    vh.tokenType = vh.getTokenType(searchCardInfo.tokenType)
                    vh.searchResultId = searchCardInfo.searchResultId ?: ""
                    // Rank is the adapter position at bind time; RecyclerView reports NO_POSITION
                    // (-1) if the holder is not placed.
                    vh.rank = vh.adapterPosition
                    // Falls back to the keyword of the current search
                    vh.searchKeyword = searchCardInfo.topicInfo?.key ?: vh.getSearchParam().keyword
                    searchCardInfo.topicInfo?.name?.let { title ->
                        vh.itemView.findViewById<DmtTextView>(R.id.topic_title).text = title
                    }
                    // With a null topic list, the adapter and vh.topics keep whatever the previous
                    // card set.
                    searchCardInfo.topicInfo?.items?.let { topics ->
                        if (!PatchProxy.proxy(arrayOf<Any?>(topics), vh, SearchTopicListAladdinViewHolder.patchRedirect, false, 87563).isSupported) {
                            val topicAdapter = vh.adapter
                            if (!PatchProxy.proxy(arrayOf<Any?>(topics), topicAdapter, TopicCardListAdapter.changeQuickRedirect, false, 87728).isSupported) {
                                topicAdapter.topics = topics
                                topicAdapter.notifyDataSetChanged()
                            }
                            // Resets the inner list so a reused holder starts at the first topic.
                            vh.itemView.findViewById<RecyclerView>(R.id.topic_list).scrollToPosition(0)
                        }
                        vh.topics = topics
                    }
                    val mobParams = vh.getShowEventParams()
                    // If no params come back, the puts are skipped and sendShowEvent receives
                    // null.
                    mobParams?.apply {
                        put("token_type", vh.tokenType)
                        put("rank", vh.rank.toString())
                        put("search_result_id", vh.searchResultId)
                    }
                    vh.sendShowEvent(mobParams)
                }
            } else if (vh is SearchMixOperationV3WithLiveViewHolder) {
                vh.bindCard(searchCardInfo, listener)
            } else if (vh is SearchMovieBannerViewHolder) {
                if (!PatchProxy.proxy(arrayOf<Any?>(searchCardInfo, listener), vh, SearchMovieBannerViewHolder.changeQuickRedirect, false, 164591).isSupported) {
                    // movieBannerInfo must be set; otherwise the !! throws NullPointerException.
                    val banners = searchCardInfo.movieBannerInfo!!.banners
                    // An empty banner list updates nothing and posts no event.
                    if (!banners.isEmpty()) {
                        // INVISIBLE, unlike GONE, keeps the indicator's layout space when there is
                        // a single banner.
                        vh.indicator.visibility = if (banners.size < 2) View.INVISIBLE else View.VISIBLE
                        // At most four banners are shown
                        val list = if (banners.size > 4) banners.subList(0, 4) else banners
                        // Only the shown banners are tagged with their card; with six banners, the
                        // last two keep their old cardInfo.
                        for (banner in list) {
                            banner.cardInfo = searchCardInfo
                        }
                        val bannerAdapter = vh.adapter
                        if (!PatchProxy.proxy(arrayOf<Any?>(list), bannerAdapter, SearchMovieBannerAdapter.changeQuickRedirect, false, 164563).isSupported) {
                            // Reference check: passing the same list object skips both the refresh
                            // and the page reset. subList returns a new view on each call, so a
                            // card with more than four banners always refreshes.
                            if (bannerAdapter.banners !== list) {
                                bannerAdapter.banners = list
                                bannerAdapter.notifyDataSetChanged()
                                // Reports page 0 as selected after the data changes.
                                bannerAdapter.onPageChangeListener.onPageSelected(0)
                            }
                        }
                        vh.titles.setBannersData(list)
                        // Page count follows the shown list; for example, 6 banners give 4.
                        vh.helper.pageCount = list.size
                        if (!PatchProxy.proxy(arrayOf<Any?>(searchCardInfo), vh, SearchMovieBannerViewHolder.changeQuickRedirect, false, 164588).isSupported) {
                            val searchParam = vh.getSearchParam()
                            // Rank here comes from the search params, unlike the topic branch,
                            // which uses the adapter position.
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
