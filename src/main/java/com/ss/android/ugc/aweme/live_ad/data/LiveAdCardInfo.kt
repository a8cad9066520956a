/*
 * Plain mutable holder of a card's URLs, display timing and priority.
 */
package com.ss.android.ugc.aweme.live_ad.data

class LiveAdCardInfo {
    var url: String? = null
    var urlList: List<String>? = null
    var showSeconds = 0
    var priority = 0
    var showDuration = 0
}
