/*
 * Exposes the "getSearchHistory" bridge call, which returns the keywords of stored search history
 * as "history_array" in a JSON object. It reads "enterFrom" and "uid" from the params and picks
 * the history manager for that enterFrom value. A personal manager is asked for entries by uid,
 * and any other manager gives its whole list. Any exception is logged and reported as failure code
 * 0.
 */
package com.ss.android.ugc.aweme.discover.ui.search.jsbridge.bullet

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.discover.model.PersonalSearchHistoryManager
import com.ss.android.ugc.aweme.discover.model.SearchHistory
import com.ss.android.ugc.aweme.discover.model.SearchHistoryManager
import com.ss.android.ugc.aweme.discover.ui.search.monitor.SearchErrorLogger
import org.json.JSONArray
import org.json.JSONObject

class GetSearchHistoryMethod(contextProviderFactory: ContextContainer) :
    BaseBridgeMethod(contextProviderFactory) {

    private val methodName = "getSearchHistory"

    override val name get() = methodName

    override fun call(params: JSONObject, iReturn: BridgeCallback) {
        try {
            val enterFrom = params.optString("enterFrom")
            // optString yields an empty string for a missing key, so an absent uid reaches the
            // manager as "".
            val uid = params.optString("uid")
            val manager = SearchHistoryManager.inst(enterFrom)
            val searchHistoryList = arrayListOf<SearchHistory>()

            if (manager is PersonalSearchHistoryManager) {
                searchHistoryList.addAll(manager.getSearchHistoryByUid(uid ?: ""))
            } else {
                searchHistoryList.addAll(manager.searchHistory)
            }

            val keywordArrayJson = JSONArray()
            // Keywords keep list order and duplicates. An empty history gives an empty array and
            // still succeeds.
            searchHistoryList.forEach { keywordArrayJson.put(it.keyword) }

            val resultJson = JSONObject()
            resultJson.put("history_array", keywordArrayJson)

            iReturn.onSuccess(resultJson)
        } catch (e: Exception) {
            SearchErrorLogger.logException(e, "GetSearchHistoryMethod")
            // e.message may be null, so the failure can carry no text.
            iReturn.onFailure(0, e.message)
        }
    }
}
