package com.ss.android.ugc.aweme.discover.mob

import android.view.View
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.event.EnterTagDetailEvent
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

    /** search_result_show of a card's post: the post and the search that the card's view holds. */
    @JvmStatic
    fun track(view: View, aweme: Aweme?, enterFrom: String?) {
        aweme ?: return
        val param = ImpressionTracker.getSearchParam(view)
        EventLogger.logEvent("search_result_show", mapOf(
            "enter_from" to enterFrom.orEmpty(),
            "search_keyword" to param.searchKeyword,
            "search_id" to param.searchId,
            "log_pb" to param.logPbStr,
            "group_id" to (aweme.aid ?: ""),
            "token_type" to "image",
            "request_id" to aweme.requestId.orEmpty()
        ))
    }

    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    /** The page of an entry type: the general results (0) or the video results. */
    @JvmStatic
    fun getEnterFrom(entryType: Int): String = if (entryType == 0) "general_search" else "search_result"

    /** search_result_click of a tap on a video's text; the detail page's event goes with it. */
    @JvmStatic
    fun sendSearchResultClick(rank: Int, keyword: String?, requestId: String?, detailEvent: EnterTagDetailEvent?, entryType: Int,
                              buttonType: String, groupId: String?, listItemId: String?) {
        EventLogger.logEvent("search_result_click", mapOf(
            "enter_from" to getEnterFrom(entryType),
            "search_keyword" to keyword.orEmpty(),
            "rank" to rank.toString(),
            "request_id" to requestId.orEmpty(),
            "button_type" to buttonType,
            "group_id" to groupId.orEmpty(),
            "list_item_id" to listItemId.orEmpty()
        ))
        detailEvent?.post()
    }

    /** click_challenge: a hashtag tapped in a result. */
    @JvmStatic
    fun sendTagClick(entryType: Int, tagId: String?, keyword: String?) {
        EventLogger.logEvent("click_challenge", mapOf(
            "enter_from" to getEnterFrom(entryType),
            "tag_id" to tagId.orEmpty(),
            "search_keyword" to keyword.orEmpty()
        ))
    }

    /** enter_personal_detail: a user mentioned in a result opened. */
    @JvmStatic
    fun sendUserClick(view: View, rank: Int, keyword: String?, entryType: Int, userId: String?, enterMethod: String, aweme: Aweme,
                      groupId: String?, listItemId: String?) {
        EventLogger.logEvent("enter_personal_detail", mapOf(
            "enter_from" to getEnterFrom(entryType),
            "enter_method" to enterMethod,
            "to_user_id" to userId.orEmpty(),
            "search_keyword" to keyword.orEmpty(),
            "rank" to rank.toString(),
            "group_id" to groupId.orEmpty(),
            "request_id" to aweme.requestId.orEmpty(),
            "list_item_id" to listItemId.orEmpty()
        ))
    }
}
