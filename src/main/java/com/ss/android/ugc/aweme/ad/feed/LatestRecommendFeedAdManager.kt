package com.ss.android.ugc.aweme.ad.feed

/**
 * The recommend feed's latest ad that the user went on from to a goods page: its entrance is what
 * the goods pages and the e-commerce SDK log as the ad that brought the user.
 */
class LatestRecommendFeedAdManager private constructor() {
    var entrance: Entrance? = null

    /** An ad entrance: its cid is the ad's creative id. */
    data class Entrance(val cid: Long?, val creativeId: Long?, val logExtra: String?)

    companion object {
        @JvmStatic
        val ins = LatestRecommendFeedAdManager()
    }
}
