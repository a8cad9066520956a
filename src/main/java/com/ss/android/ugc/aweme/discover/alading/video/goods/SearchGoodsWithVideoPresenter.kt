/*
 * Presents the horizontal strip of goods videos inside a search result card, and adds
 * goods-specific fields to its tracking. bindCommodityData fills the inherited video list and the
 * sub-adapter, and turns the scroll-to-end gesture on only when more goods exist. Dragging past
 * the end, or calling postSearchEvent, posts a LiveMoreEvent for the goods tab. Item clicks and
 * the inherited parameter maps all gain token_type "ec_scroll", list_result_type "video", and the
 * card's docId as search_result_id.
 */
package com.ss.android.ugc.aweme.discover.alading.video.goods

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.alading.AdapterClickHandler
import com.ss.android.ugc.aweme.discover.alading.ScrollToOpenLayout
import com.ss.android.ugc.aweme.discover.alading.SearchAladingCardViewHolder
import com.ss.android.ugc.aweme.discover.alading.video.SearchVideoCardPresenter
import com.ss.android.ugc.aweme.discover.event.LiveMoreEvent
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.MixFeedHelper
import com.ss.android.ugc.aweme.discover.mob.AwemeMobTracker
import com.ss.android.ugc.aweme.discover.model.SearchMixCommodityData
import com.ss.android.ugc.aweme.discover.ui.SearchTabList
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import com.ss.android.ugc.aweme.utils.EventBus2

/**
 * This class serves as its own adapter click handler and scroll-to-end listener. It passes itself
 * twice to the sub-adapter and registers itself on the scroll layout.
 */
class SearchGoodsWithVideoPresenter(viewHolder: SearchAladingCardViewHolder,
                                    containerStatusProvider: ContainerStatusProvider,
                                    playVideoObserver: PlayVideoObserver?)
    : SearchVideoCardPresenter(viewHolder, containerStatusProvider, playVideoObserver), AdapterClickHandler,
        ScrollToOpenLayout.OnScrollToEndListener {

    /**
     * The rank defaults to -1 until it is set. It is sent both as the "rank" click parameter and
     * as the rank given to trackClick.
     */
    var rank = -1

    /**
     * Set by bindCommodityData and read through searchResultId. While it is null, the reported id
     * is an empty string.
     */
    private var commodityData: SearchMixCommodityData? = null

    /**
     * The adapter is built on first access, which is the first bindCommodityData call. It receives
     * the current player and the controller's status provider and observer, and bindVideoData runs
     * on it once, when it is created.
     */
    private val lazyAdapter by lazy {
        val adapter = SearchGoodsWithVideoSubAdapter(viewHolder.itemView.context, true,
                this, this, playerController.getStatusProvider(),
                playerController.getPlayObserver(), recyclerView, getCurrentPlayer(), 10)
        bindVideoData(adapter)
        adapter
    }

    private val adapter: SearchGoodsWithVideoSubAdapter
        get() = lazyAdapter

    private val tokenType: String
        get() = "ec_scroll"

    private val listResultType: String
        get() = "video"

    /**
     * Takes the card's docId, for example "abc" once data is bound, and an empty string before
     * that.
     */
    private val searchResultId: String
        get() = commodityData?.docId ?: ""

    /**
     * When getExtraParams returns null, the click is still reported, but with a null map and
     * without the aladdin fields.
     */
    override fun onItemClick(position: Int, view: View, aweme: Aweme, awemeList: List<Aweme>) {
        if (PatchProxy.proxy(arrayOf(position, view, aweme, awemeList), this, changeQuickRedirect, false, 84099).isSupported) {
            return
        }
        val params = getExtraParams()
        if (params != null) {
            params["aladdin_words"] = aweme.desc
            params["list_item_id"] = aweme.aid
            params["aladdin_rank"] = position.toString()
            params["aladdin_button_type"] = "click_video"
            params["rank"] = "$rank"
        }
        MixFeedHelper.reportClick(searchParamBuilder, params)
        AwemeMobTracker.trackClick(view, "general_search", aweme, searchParamBuilder.searchKeyword, rank, searchResultId, aweme.aid)
    }

    /**
     * A null commodity list returns early and leaves the previous binding in place. awemeList!!
     * relies on setAwemeList having just filled the inherited list.
     */
    fun bindCommodityData(data: SearchMixCommodityData, itemMobParam: SearchParamBuilder) {
        if (PatchProxy.proxy(arrayOf(data, itemMobParam), this, changeQuickRedirect, false, 84103).isSupported) {
            return
        }
        val commodityList = data.commodityList ?: return
        setAwemeList(commodityList)
        super.bindData(awemeList!!, adapter, itemMobParam)
        // With no more goods, the listener is removed and the scroll layout is disabled, so a drag
        // past the end posts nothing.
        if (data.hasMoreCommodity) {
            viewHolder.scrollLayout.setOnScrollToEndListener(this)
        } else {
            viewHolder.scrollLayout.setOnScrollToEndListener(null)
        }
        viewHolder.scrollLayout.setEnable(data.hasMoreCommodity)
        viewHolder.textView.text = ""
        viewHolder.textView.visibility = View.GONE
        commodityData = data
        adapter.itemMobParam = itemMobParam
        adapter.commodityData = data
        adapter.setData(data.commodityList ?: emptyList())
    }

    /** Dragging the strip past its end asks the page for the goods tab, as "more" does. */
    override fun onScrollToEnd() = postSearchEvent()

    /**
     * This is the public entry point used by the end-of-scroll gesture and by the holder's result
     * click. It delegates to the private method.
     */
    fun postSearchEvent() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84098).isSupported) {
            return
        }
        postSearchEventInternal()
    }

    private fun postSearchEventInternal() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84101).isSupported) {
            return
        }
        EventBus2.post(LiveMoreEvent(SearchTabList.GOODS_INDEX))
    }

    /**
     * Takes the parent's map and overwrites the three goods keys. A null map is returned
     * unchanged.
     */
    override fun getParams(): MutableMap<String, String>? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84102)
        if (result.isSupported) {
            return result.result as MutableMap<String, String>?
        }
        val params = super.getParams()
        if (params != null) {
            params["list_result_type"] = listResultType
            params["token_type"] = tokenType
            params["search_result_id"] = searchResultId
        }
        return params
    }

    /**
     * Adds the same three keys to the parent's extra map, which onItemClick then extends with the
     * aladdin fields.
     */
    override fun getExtraParams(): MutableMap<String, String>? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84100)
        if (result.isSupported) {
            return result.result as MutableMap<String, String>?
        }
        val params = super.getExtraParams()
        if (params != null) {
            params["list_result_type"] = listResultType
            params["token_type"] = tokenType
            params["search_result_id"] = searchResultId
        }
        return params
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
