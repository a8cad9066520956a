package com.ss.android.ugc.aweme.discover.mixfeed.tracking

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

/** Logs the clicks on the cards of the general (mixed) results with the search's own params. */
object MixFeedHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** search_result_click, with the search's keyword, id and rank and the card's own fields. */
    @JvmStatic
    fun reportClick(param: SearchParamBuilder, extras: Map<String, String>?) {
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
        EventLogger.logEvent("search_result_click", map)
    }
}
