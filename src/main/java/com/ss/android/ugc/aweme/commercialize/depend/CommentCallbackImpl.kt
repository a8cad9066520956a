package com.ss.android.ugc.aweme.commercialize.depend

import com.ss.android.ugc.aweme.ad.bridge.AdSettings

/**
 * The ad hub's comment callback: the ad settings with the app's defaults (the comment ad's texts
 * and switches, and the channel tags that landing pages preload by default).
 */
class CommentCallbackImpl : AdSettings {
    override val adLabel: String? = null
    override val coverUrl: String = ""
    override val buttonText: String = "Learn more"
    override val actionText: String = "Open"
    override val duration: Int = 3000
    override val retryTimes: Int = 1
    override val maxCount: Int? = null
    override val priority: Int? = null
    override val isAutoPlay: Boolean = true
    override val isClickable: Boolean = true
    override val isVisible: Boolean = true
    override val isSkippable: Boolean = true
    override val isOfflineMode: Boolean = true
    /** The landing pages' shared channel (their common scripts and styles). */
    override val tagList: MutableList<String> = mutableListOf("ad_landing_common")
    override val blockList: MutableList<String> = mutableListOf()
    override val whiteList: MutableList<String> = mutableListOf()
}
