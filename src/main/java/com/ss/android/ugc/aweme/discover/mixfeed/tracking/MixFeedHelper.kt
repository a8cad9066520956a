package com.ss.android.ugc.aweme.discover.mixfeed.tracking

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import java.util.concurrent.Callable

/**
 * Logs the shows and clicks of the cards of the general (mixed) results with the search's own
 * params: search_result_show and search_result_click.
 */
object MixFeedHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** search_result_click, with the search's keyword, id and rank and the card's own fields. */
    @JvmStatic
    fun reportClick(param: SearchParamBuilder, extras: Map<String, String>?) = log("search_result_click", param, extras)

    @JvmStatic
    fun reportCardClick(param: SearchParamBuilder, extras: Map<String, String>?) = reportClick(param, extras)

    @JvmStatic
    fun logButtonClick(param: SearchParamBuilder, extras: Map<String, String>?) = reportClick(param, extras)

    @JvmStatic
    fun mobClickEvent(param: SearchParamBuilder, extras: Map<String, String>?) = reportClick(param, extras)

    /** search_result_show, with the same fields as a click. */
    @JvmStatic
    fun reportCardShow(param: SearchParamBuilder, extras: Map<String, String>?) = log("search_result_show", param, extras)

    @JvmStatic
    fun logCardShow(param: SearchParamBuilder, extras: Map<String, String>?) = reportCardShow(param, extras)

    @JvmStatic
    fun mobShowEvent(param: SearchParamBuilder, extras: Map<String, String>?) = reportCardShow(param, extras)

    /**
     * A card's click logged on the event logger's executor: search_result_click with the search's
     * fields, the card's token type and rank, and the card's own fields.
     */
    class MixFeedLoadTask(private val enterFrom: String, private val keyword: String, private val searchId: String,
                          private val imprId: String, private val searchType: String, private val tokenType: String,
                          private val rank: Int, private val extras: Map<String, String>?) : Callable<Unit> {
        override fun call() {
            val map = LinkedHashMap<String, String>()
            map["enter_from"] = enterFrom.ifEmpty { "general_search" }
            map["search_keyword"] = keyword
            map["search_id"] = searchId
            map["impr_id"] = imprId
            map["search_type"] = searchType.ifEmpty { "general" }
            map["token_type"] = tokenType
            map["rank"] = rank.toString()
            if (extras != null) {
                map.putAll(extras)
            }
            EventLogger.logEvent("search_result_click", map)
        }
    }

    private fun log(event: String, param: SearchParamBuilder, extras: Map<String, String>?) {
        val map = LinkedHashMap<String, String>()
        map["enter_from"] = param.enterFrom.ifEmpty { "general_search" }
        map["search_keyword"] = param.searchKeyword
        map["search_id"] = param.searchId
        map["search_type"] = param.searchType.ifEmpty { "general" }
        map["log_pb"] = param.logPbStr
        map["rank"] = param.rank.toString()
        if (extras != null) {
            map.putAll(extras)
        }
        EventLogger.logEvent(event, map)
    }
}
