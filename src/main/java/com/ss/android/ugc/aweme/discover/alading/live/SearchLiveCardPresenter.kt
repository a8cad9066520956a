/*
 * Drives a search card of live rooms. bindData fills a lazily created sub-adapter from a
 * CollectionLive. Tapping an item records tracking parameters, publishes the whole list and opens
 * the live detail page with a bundle describing the search. Both parameter getters extend the
 * parent's maps with the live list type and the bound search result id.
 */
package com.ss.android.ugc.aweme.discover.alading.live

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.AppLandPageTracker
import com.ss.android.ugc.aweme.commercialize.model.AdData
import com.ss.android.ugc.aweme.discover.alading.AdapterClickHandler
import com.ss.android.ugc.aweme.discover.alading.SearchAladingCardViewHolder
import com.ss.android.ugc.aweme.discover.alading.video.SearchVideoCardPresenter
import com.ss.android.ugc.aweme.discover.event.LiveMoreEvent
import com.ss.android.ugc.aweme.discover.mob.ISearchContext
import com.ss.android.ugc.aweme.discover.mob.SearchContextProvider
import com.ss.android.ugc.aweme.discover.ui.SearchTabList
import com.ss.android.ugc.aweme.discover.ui.live.LiveListModel
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.utils.EventPoster
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.search.model.CollectionLive
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import com.ss.android.ugc.aweme.utils.EventBus2

class SearchLiveCardPresenter(viewHolder: SearchAladingCardViewHolder,
                              containerStatusProvider: ContainerStatusProvider,
                              touchListener: PlayVideoObserver?)
    : SearchVideoCardPresenter(viewHolder, containerStatusProvider, touchListener), AdapterClickHandler {

    private var adInfo: AdData? = null
    private var searchResult: CollectionLive? = null
    /**
     * Set by callers; while it is left at -1, the click report carries rank "-1".
     */
    var rank = -1
    private var searchResultId: String? = null

    /**
     * First read inside bindData; bindVideoData runs once, on the new adapter, before the lazy
     * value is stored.
     */
    private val subAdapter : SearchLiveWithVideoSubAdapter by lazy {
        val context = viewHolder.itemView.context

        SearchLiveWithVideoSubAdapter(context,
                this,
                this,
                playerController.getStatusProvider(),
                playerController.getPlayObserver(),
                recyclerView,
                10)
                .apply { this@SearchLiveCardPresenter.bindVideoData(this) }
    }

    override fun onItemClick(position: Int, view: View, aweme: Aweme, awemeList: List<Aweme>) {
        // getExtraParams already adds the live keys; if it returns null, null is set. A missing
        // live room still reports live_id as "null", because these params are written before the
        // early return below.
        setExtraParams(getExtraParams()?.apply {
            this[PARAM_WORDS] = aweme.desc ?: ""
            this[PARAM_LIST_ITEM_ID] = aweme.groupId
            this[PARAM_RANK] = position.toString()
            this[PARAM_BUTTON_TYPE] = CLICK_LIVE
            this["rank"] = rank.toString()
            this[PARAM_LIVE_ID] = aweme.newLiveRoomData?.id.toString()
        })

        val context = viewHolder.itemView.context
        val data = aweme.newLiveRoomData ?: return
        // The room id is copied onto its owner before the list is published and the page opens.
        data.owner.roomId = data.id
        EventPoster.post(LiveListModel(awemeList))

        val bundle = Bundle().apply {
            putString("id", aweme.aid)
            putString("refer", "general_search")
            putString("video_from", "from_search_mix_live")
            putString("search_keyword",
                    searchParamBuilder.searchKeyword)
            putInt("page_type", 9)
            putInt("profile_enterprise_type", aweme.enterpriseType)
            putString("search_id", SearchContextProvider.getSearchId(3))
            putInt("search_result_level", 2)
            // Becomes "null" if the bound result had no id or bindData never ran.
            putString("search_result_id", searchResultId.toString())
            putString("search_type",
                    ISearchContext
                            .SearchType.getName(3))
        }

        // The item view's context must be an Activity, or this cast throws.
        AppLandPageTracker.getLiveRouter()
                .openLiveDetail(context as Activity, bundle, view)
        getCurrentPlayer()?.setUserVisible(true)
    }

    /**
     * awemeList is set first and passed to the parent bindData, whose subAdapter argument triggers
     * the lazy creation; the adapter's own fields are filled afterwards, with dataList last. A
     * result without a list binds an empty list.
     */
    fun bindData(data: CollectionLive, adInfo: AdData?, itemMobParam: SearchParamBuilder) {
        awemeList = data.list ?: emptyList()
        searchResultId = data.searchResultId
        bindData(awemeList!!, subAdapter, itemMobParam)
        viewHolder.titleView.text = ""
        viewHolder.textView.visibility = View.GONE
        this.adInfo = adInfo
        this.searchResult = data

        subAdapter.adInfo = adInfo
        subAdapter.searchResultId = searchResult?.searchResultId ?: ""
        subAdapter.mobParam = itemMobParam
        subAdapter.dataList = awemeList!!
    }

    /**
     * Posts LiveMoreEvent with SearchTabList.LIVE_INDEX; no state of this presenter changes.
     */
    fun onMoreClick() {
        EventBus2.post(LiveMoreEvent(SearchTabList.LIVE_INDEX))
    }

    /**
     * Returns null when the parent does; otherwise search_result_id stays "" until a result is
     * bound.
     */
    override fun getParams(): MutableMap<String, String>? {
        return super.getParams()?.apply {
            this["list_result_type"] = TYPE_LIVE_ING
            this["token_type"] = TYPE_LIVE_SCROLL
            this[PARAM_SEARCH_RESULT_ID] = searchResult?.searchResultId ?: ""
        }
    }

    /**
     * Adds the same keys as getParams, so the click report built in onItemClick carries them too.
     */
    override fun getExtraParams(): MutableMap<String, String>? {
        return super.getExtraParams()?.apply {
            this["list_result_type"] = TYPE_LIVE_ING
            this["token_type"] = TYPE_LIVE_SCROLL
            this[PARAM_SEARCH_RESULT_ID] = searchResult?.searchResultId ?: ""
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val CLICK_LIVE = "click_live"
        const val PARAM_WORDS = "aladdin_words"
        const val PARAM_RANK = "aladdin_rank"
        const val PARAM_BUTTON_TYPE = "aladdin_button_type"
        const val PARAM_LIST_ITEM_ID = "list_item_id"
        const val TYPE_LIVE_ING = "live_ing"
        const val PARAM_LIVE_ID = "live_id"
        const val TYPE_LIVE_SCROLL = "live_scroll"
        const val PARAM_SEARCH_RESULT_ID = "search_result_id"
    }
}
