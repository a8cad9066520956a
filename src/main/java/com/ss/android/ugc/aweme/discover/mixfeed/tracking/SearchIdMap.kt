package com.ss.android.ugc.aweme.discover.mixfeed.tracking

/** The content id (cid) of each film shown in the results, by its search result id; the cards log it. */
object SearchIdMap {
    private val cidMap = HashMap<String, String>()

    @JvmStatic
    fun getCidMap(): MutableMap<String, String> = cidMap
}
