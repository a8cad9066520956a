package com.ss.android.ugc.aweme.discover.mob.helpers

import androidx.lifecycle.ViewModel
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import com.ss.android.ugc.aweme.utils.LogPbUtils

/**
 * What an aladdin card of the general results reports with: its answer's log_pb, its place in the
 * list and its doc id. One per page (a ViewModel of the Activity): the card bound last sets it.
 */
open class BaseAladdinMobHelper : ViewModel() {
    var logPb: LogPbBean? = null
    var docId: String? = null
    var position: Int = 0
    var enterFrom: String = "general_search"
    /** The search that a video opened from the card belongs to. */
    var mobParam: SearchParamBuilder? = null

    /** The card's own keys, shared by all of its events. */
    protected fun cardParams(tokenType: String): LinkedHashMap<String, String> = linkedMapOf(
        "enter_from" to enterFrom,
        "token_type" to tokenType,
        "rank" to position.toString(),
        "doc_id" to (docId ?: ""),
        "is_aladdin" to "1",
        "impr_id" to (logPb?.imprId ?: ""),
        "log_pb" to LogPbUtils.toJson(logPb)
    )

    /** The card came into the list. */
    fun reportShow(tokenType: String) {
        EventLogger.onEvent("search_result_show", cardParams(tokenType))
    }

    /** A button of the card (aladdin_button_type) was tapped. */
    fun reportClick(tokenType: String, buttonType: String) {
        EventLogger.onEvent("search_result_click", cardParams(tokenType).apply { put("aladdin_button_type", buttonType) })
    }

    /** An item of the card's list (at aladdinRank) was shown. */
    fun logItemShow(tokenType: String, resultType: String, title: String?, itemId: String?, aladdinRank: Int) {
        EventLogger.onEvent("search_result_show", itemParams(tokenType, resultType, title, itemId, aladdinRank))
    }

    /** An item of the card's list was tapped. */
    fun logItemClick(tokenType: String, buttonType: String, resultType: String, title: String?, itemId: String?, aladdinRank: Int) {
        EventLogger.onEvent("search_result_click", itemParams(tokenType, resultType, title, itemId, aladdinRank)
            .apply { put("aladdin_button_type", buttonType) })
    }

    private fun itemParams(tokenType: String, resultType: String, title: String?, itemId: String?, aladdinRank: Int) =
        cardParams(tokenType).apply {
            put("list_result_type", resultType)
            put("aladdin_words", title ?: "")
            put("list_item_id", itemId ?: "")
            put("aladdin_rank", aladdinRank.toString())
        }
}
