package com.ss.android.ugc.aweme.discover.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

/** A card of the search results; release frees what it holds when the list lets it go. */
abstract class AbsSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The search that the card belongs to: keyword, search id and impression id for its events. */
    private var mobParams: SearchParamBuilder? = null

    /** The keys of the card's show event, sent by reportShow. */
    private var logMap: HashMap<String, String>? = null

    open fun release() {
    }

    fun getContext(): Context = itemView.context

    /** The view that holds the card's content. */
    open fun getContentView(): View = itemView

    fun getMobParams(): SearchParamBuilder = mobParams ?: SearchParamBuilder.createDefault().also { mobParams = it }

    fun setMobParams(params: SearchParamBuilder) {
        mobParams = params
    }

    /** The search's own keys that every click of the card reports. */
    open fun getClickEventParams(): HashMap<String, String>? = searchEventParams()

    open fun getShowEventParams(): HashMap<String, String>? = searchEventParams()

    fun sendClickEvent(params: Map<String, String>?) {
        EventLogger.onEvent("search_result_click", params ?: emptyMap())
    }

    fun setLogMap(map: HashMap<String, String>?) {
        logMap = map
    }

    fun reportShow() = sendShowEvent(logMap)

    fun sendShowEvent(params: Map<String, String>?) {
        EventLogger.onEvent("search_result_show", params ?: emptyMap())
    }

    private fun searchEventParams(): HashMap<String, String> {
        val params = getMobParams()
        return hashMapOf(
            "enter_from" to "general_search",
            "search_keyword" to params.searchKeyword,
            "search_id" to params.searchId,
            "impr_id" to params.implId
        )
    }
}
