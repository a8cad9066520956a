/*
 * Declares read-only ad display settings: texts, timing, counts, flags and three string lists.
 */
package com.ss.android.ugc.aweme.ad.bridge

interface AdSettings {
    val adLabel: String?
    val coverUrl: String
    val buttonText: String
    val actionText: String
    val duration: Int
    val retryTimes: Int
    val maxCount: Int?
    val priority: Int?
    val isAutoPlay: Boolean
    val isClickable: Boolean
    val isVisible: Boolean
    val isSkippable: Boolean
    val isOfflineMode: Boolean
    /**
     * These lists are MutableList, so anyone holding them can change their contents.
     */
    val tagList: MutableList<String>
    val blockList: MutableList<String>
    val whiteList: MutableList<String>
}
