package com.ss.android.ugc.aweme.discover.commodity.holder

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.mob.SearchContextProvider
import com.ss.android.ugc.aweme.discover.model.SearchAggregateCommodity
import com.ss.android.ugc.aweme.search.param.ParamBinder
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import org.json.JSONObject

/**
 * Base of the goods tab's cells: the cell's goods and video, its search log parameters, its click
 * and show logs, and the play logs of its video (video_play when it starts, play_time when it
 * stops), sent off the main thread.
 */
abstract class SearchCommodityBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ParamBinder {
    var searchAggregateCommodity: SearchAggregateCommodity? = null

    /** The cell's goods and video, as the adapter reads them. */
    val data: SearchAggregateCommodity?
        get() = searchAggregateCommodity

    /** Where the cell's result came from: its list ("ec_result", "ec_recommend") or its kind. */
    var resultSource: String = ""

    /** The cell's rank in its list. */
    var rank: Int = 0

    /** When the video started, as SystemClock.uptimeMillis. */
    var playStartTime: Long = 0

    private var paramBuilder: SearchParamBuilder = SearchParamBuilder.create()

    /** The page a tap opens is told it came from the cell's list. */
    val carrierType: String
        get() = resultSource

    open fun bind(aggregateCommodity: SearchAggregateCommodity) {
        searchAggregateCommodity = aggregateCommodity
        resultSource = when (aggregateCommodity.resultType) {
            2 -> "guess_you_like"
            3 -> "video"
            else -> "goods"
        }
    }

    /** Binds the cell at its rank in the list that source names. */
    fun bindData(item: SearchAggregateCommodity, position: Int, source: String) {
        searchAggregateCommodity = item
        rank = position
        bind(item)
        resultSource = source
    }

    override fun getBuilder(): SearchParamBuilder = paramBuilder

    override fun bindBuilder(builder: SearchParamBuilder) {
        paramBuilder = builder
    }

    /** The cell came into view. */
    fun onViewAttached() {
        logClick("show_product")
    }

    fun groupId(): String = searchAggregateCommodity?.aweme?.aid ?: ""

    fun authorId(): String = searchAggregateCommodity?.aweme?.author?.uid ?: ""

    /** Logs the event (click_product by default) for the cell's product, video and search. */
    fun logClick(event: String = "click_product") {
        EventLogger.logEvent(event, hashMapOf(
            "enter_from" to "search_ecommerce",
            "product_id" to (searchAggregateCommodity?.commodity?.gid ?: ""),
            "group_id" to groupId(),
            "result_source" to resultSource,
            "rank" to rank.toString(),
            "search_keyword" to paramBuilder.searchKeyword,
            "search_id" to searchId()))
    }

    /** Where the user came from, as the goods page that a tap opens logs it. */
    fun buildEntranceInfo(): String = JSONObject()
        .put("carrier_source", "search_result")
        .put("source_method", resultSource)
        .put("search_method", "video_card")
        .put("search_id", searchId())
        .toString()

    fun entranceInfo(): String = buildEntranceInfo()

    private fun searchId(): String = paramBuilder.searchId.ifEmpty { SearchContextProvider.getSearchId(7) }

    fun onPlayStart() {
        playStartTime = SystemClock.uptimeMillis()
        EventLogger.getExecutor().execute(VideoPlayReporter(this))
    }

    fun onPlayStop() {
        EventLogger.getExecutor().execute(PlayTimeReporter(this))
    }
}
