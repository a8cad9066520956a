package com.ss.android.ugc.aweme.discover.alading

import android.view.View
import com.ss.android.ugc.aweme.card.AladingCard
import com.ss.android.ugc.aweme.commercialize.model.AdData
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.MixFeedHelper
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

/**
 * The base of the video cards (hot spot, stardom): their videos in the card's horizontal list, a
 * tap on one handed to bindAwemeItem, and the click events with the card's token type, result id,
 * list type and rank.
 */
abstract class AladingBasePresenter(@JvmField val viewHolder: SearchAladingCardViewHolder) : AladingCard, ScrollToOpenLayout.OnScrollToEndListener {
    @JvmField
    var searchParamBuilder: SearchParamBuilder = SearchParamBuilder.create()
    private val adapter = AwemeCardListAdapter { position, view, aweme, list -> bindAwemeItem(position, view, aweme, list) }
    private var extraParams: Map<String, String> = emptyMap()

    open fun bindData(data: List<Aweme>, adData: AdData?, itemMobParam: SearchParamBuilder) {
        searchParamBuilder = itemMobParam
        adapter.awemeList = data
        if (viewHolder.recyclerView.adapter !== adapter) {
            viewHolder.recyclerView.adapter = adapter
        }
        adapter.notifyDataSetChanged()
        viewHolder.recyclerView.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
        viewHolder.clickView.text = getHotSpotTitle()
        viewHolder.itemView.visibility = if (isCardVisible()) View.VISIBLE else View.GONE
    }

    /** Fields that each event of the card adds. */
    open fun bindExtraParams(map: Map<String, String>) {
        extraParams = map
    }

    /** Logs a click on the card with the given fields. */
    open fun reportShow(map: Map<String, String>?) {
        MixFeedHelper.reportClick(searchParamBuilder, map)
    }

    /** The fields of a click: the search's and the card's. */
    open fun getClickParams(): MutableMap<String, String>? {
        val map = HashMap<String, String>(extraParams)
        map["search_keyword"] = searchParamBuilder.searchKeyword
        map["search_id"] = searchParamBuilder.searchId
        map["token_type"] = getTokenType()
        map["search_result_id"] = getSearchResultId()
        map["list_result_type"] = getListResultType()
        map["rank"] = getRank().toString()
        return map
    }

    open fun getTrackParams(): MutableMap<String, String>? = getClickParams()

    /** A video of the list was tapped. */
    open fun bindAwemeItem(position: Int, view: View, aweme: Aweme, awemeList: List<Aweme>) {
    }

    open fun onUnbind() {
    }

    /** Dragging the list past its end opens the card's full page, as a tap on the card does. */
    override fun onScrollToEnd() {
        onUnbind()
    }

    abstract fun getViewType(): Int

    abstract fun getTokenType(): String

    abstract fun getSearchResultId(): String

    abstract fun getListResultType(): String

    abstract fun getRank(): Int

    abstract fun isCardVisible(): Boolean
}
