package com.ss.android.ugc.aweme.discover.mob

import com.ss.android.ugc.aweme.event.EventBuilder

/** Base of the search result events: the search's type, id and impression id go with each. */
abstract class MobEventBase<T : MobEventBase<T>>(event: String) : EventBuilder<T>(event) {
    fun setSearchType(searchType: String?): T = appendParam("search_type", searchType)

    fun setSearchId(searchId: String?): T = appendParam("search_id", searchId)

    fun searchId(searchId: String?): T = setSearchId(searchId)

    fun imprId(imprId: String?): T = appendParam("impr_id", imprId)

    fun requestId(requestId: String?): T = appendParam("request_id", requestId)

    fun param(key: String, value: String?): T = appendParam(key, value)
}
