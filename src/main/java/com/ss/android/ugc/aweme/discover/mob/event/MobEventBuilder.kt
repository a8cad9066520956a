/*
 * Builds a search event with chained setters and public fields, then post logs it through
 * EventLogger.onEventV3 under eventType.
 */
package com.ss.android.ugc.aweme.discover.mob.event

import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.LogPbManager
import com.ss.android.ugc.aweme.feed.model.LogPbBean

/** A search event: its type, the search that it belongs to and its extra params, logged by post. */
class MobEventBuilder {
    /**
     * Empty until eventType is called, and post logs under it either way.
     */
    private var eventType = ""
    private var wordCount = 0
    private val extras = LinkedHashMap<String, String>()
    var searchId: String? = null
    var logPb: LogPbBean? = null
    var impressionId: String? = null
    var keyword: String? = null

    fun eventType(type: String): MobEventBuilder = apply { eventType = type }

    fun wordCount(count: Int): MobEventBuilder = apply { wordCount = count }

    /**
     * A null map adds nothing, and keys already present are replaced.
     */
    fun extraParams(params: Map<String, String>?): MobEventBuilder = apply { params?.let { extras.putAll(it) } }

    fun post() {
        EventLogger.onEventV3(eventType, LinkedHashMap<String, String>().apply {
            // Null fields are logged as empty strings.
            put("search_keyword", keyword.orEmpty())
            put("search_id", searchId.orEmpty())
            put("impr_id", impressionId.orEmpty())
            put("log_pb", LogPbManager.getInstance().toLogPbString(logPb))
            put("words_num", wordCount.toString())
            // Extras go in last, so an extra with a key such as search_id overrides the builder's
            // own value.
            putAll(extras)
        })
    }
}
