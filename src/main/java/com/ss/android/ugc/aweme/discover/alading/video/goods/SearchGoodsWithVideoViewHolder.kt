/*
 * Binds a goods search result row: a title and a "more" link above a nested goods-video card. The
 * card presenter is inflated lazily into cardContainer on first access, and it is then registered
 * as the holder's listener and player-event receiver. ResultClickListener sends clicks to the
 * goods tab through that presenter and logs them. reportEvent adds the goods token and docId to
 * the inherited show and click parameters.
 */
package com.ss.android.ugc.aweme.discover.alading.video.goods

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.alading.SearchAladingCardViewHolder
import com.ss.android.ugc.aweme.discover.alading.video.SearchMultiVideoViewHolder
import com.ss.android.ugc.aweme.discover.model.SearchMixCommodityData
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager
import com.ss.android.ugc.aweme.search.performance.LayoutInflaterProvider

/**
 * mPlayVideoObserver is not given to the superclass. It is captured only by the cardPresenter
 * initializer.
 */
class SearchGoodsWithVideoViewHolder(itemView: View,
                                     containerStatusProvider: ContainerStatusProvider,
                                     mScrollStateManager: ScrollStateManager,
                                     mPlayVideoObserver: PlayVideoObserver)
    : SearchMultiVideoViewHolder(itemView, containerStatusProvider, mScrollStateManager) {
    val cardContainer: ViewGroup = itemView.findViewById(R.id.search_aweme_card_container)
    val titleView: TextView = itemView.findViewById(R.id.tv_content)
    val moreView: TextView = itemView.findViewById(R.id.tv_more)
    /**
     * Read only by reportEvent. While it is null, search_result_id is reported as an empty string.
     */
    var commodityData: SearchMixCommodityData? = null

    /**
     * The container is cleared before the new card view is added, so it holds only this
     * presenter's view. A first access from any caller, the click listener included, triggers the
     * inflation.
     */
    val cardPresenter: SearchGoodsWithVideoPresenter by lazy {
        cardContainer.removeAllViews()
        val presenter = SearchGoodsWithVideoPresenter(
                SearchAladingCardViewHolder(LayoutInflaterProvider.inflate(itemView as ViewGroup, R.layout.layout_search_goods_video_card)),
                containerStatusProvider, mPlayVideoObserver)
        cardContainer.addView(presenter.itemView)
        listener = presenter
        presenter.bindPlayerEvent(this)
        presenter
    }

    /**
     * The click is recorded by ClickAgent first, then the goods tab is requested, then the click
     * is logged. The same holder can back any number of these listeners.
     */
    class ResultClickListener(private val holder: SearchGoodsWithVideoViewHolder) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 84105).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            holder.cardPresenter.postSearchEvent()
            holder.reportEvent("search_result_click")
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Only "search_result_show" and "search_result_click" are handled. Any other name is ignored
     * without an event being sent.
     */
    fun reportEvent(eventName: String) {
        if (PatchProxy.proxy(arrayOf(eventName), this, changeQuickRedirect, false, 84107).isSupported) {
            return
        }
        if (TextUtils.equals(eventName, "search_result_show")) {
            // When the parent returns null parameters, sendShowEvent still runs and receives null.
            val params = getShowEventParams()
            if (params != null) {
                params["token_type"] = "ec_scroll"
                params["search_result_id"] = commodityData?.docId ?: ""
            }
            sendShowEvent(params)
        } else if (TextUtils.equals(eventName, "search_result_click")) {
            val params = getClickEventParams()
            if (params != null) {
                params["token_type"] = "ec_scroll"
                params["aladdin_button_type"] = "click_info"
                // The title text currently on screen is reported as aladdin_words, and
                // aladdin_button_type is "click_info", where video clicks in the presenter use
                // "click_video".
                params["aladdin_words"] = titleView.text.toString()
                params["search_result_id"] = commodityData?.docId ?: ""
            }
            sendClickEvent(params)
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
