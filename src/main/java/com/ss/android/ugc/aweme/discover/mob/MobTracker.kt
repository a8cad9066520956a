package com.ss.android.ugc.aweme.discover.mob

import android.view.View
import com.ss.android.ugc.aweme.common.EventLogger

/** Logs a tap on a card's tag (click_tag): its kind, where it was, its id and the search of the card's view. */
object MobTracker {
    @JvmStatic
    fun track(tagType: String, position: String, tagId: String, view: View) {
        val search = ImpressionTracker.getSearchParam(view)
        EventLogger.onEvent("click_tag", linkedMapOf(
            "tag_type" to tagType,
            "click_position" to position,
            "tag_id" to tagId,
            "enter_from" to "general_search",
            "search_keyword" to search.searchKeyword,
            "search_id" to search.searchId
        ))
    }
}
