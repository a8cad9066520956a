package com.ss.android.ugc.aweme.discover.mob

import android.view.View
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.Aweme

/** Logs the taps on the videos of the search result cards. */
object AwemeMobTracker {
    /** search_result_click_video: the tapped video, its card's rank and result id. */
    @JvmStatic
    fun trackClick(view: View, enterFrom: String, aweme: Aweme, keyword: String, rank: Int, searchResultId: String, listItemId: String?) {
        EventLogger.logEvent("search_result_click_video", mapOf(
            "enter_from" to enterFrom,
            "search_keyword" to keyword,
            "group_id" to (aweme.aid ?: ""),
            "author_id" to (aweme.author?.uid ?: ""),
            "rank" to rank.toString(),
            "search_result_id" to searchResultId,
            "list_item_id" to (listItemId ?: "")
        ))
    }
}
