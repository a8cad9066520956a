package com.ss.android.ugc.aweme.live_ad.data

/**
 * The ad info that the host turns into a web bundle, filled by a binder through AdInfoBuilder.
 */
class AdInfo2 {
    var creativeId: Long = 0
    var logExtra: String? = null
    var groupId: Long = 0
    var openUrl: String? = null
    var url: String? = null
    var mpUrl: String? = null
    var webTitle: String? = null
    var clickTrackUrls: List<String>? = null
    var liveIconUrls: List<String>? = null

    class AdInfoBuilder {
        val info = AdInfo2()

        fun configure(binder: (AdInfo2) -> Unit): AdInfoBuilder {
            binder(info)
            return this
        }
    }
}
