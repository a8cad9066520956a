package com.ss.android.ugc.aweme.ad.preload

import com.bytedance.ies.geckoclient.GeckoClient
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.ad.bridge.AdServiceHub

/**
 * Preloads landing-page channels through the ad hub's preload helper (its Gecko clients), and keeps
 * the ad of each offline package that is downloading (for its download events). Without a helper
 * (before the app's init) nothing is preloaded.
 */
object PreloadManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val downloadMsgMap: MutableMap<String, PreloadDownloadMsg> = java.util.concurrent.ConcurrentHashMap()

    private val helper: PreloadGeckoDelegate? get() = AdServiceHub.getInstance().preloadHelper

    fun getGeckoClient(accessKey: String?): GeckoClient? = helper?.getGeckoClient(accessKey)

    /** Checks one channel for an update (a download); a null channel or key does nothing. */
    fun preloadGeckoChannel(channel: String?, accessKey: String?, from: String) {
        helper?.preloadGeckoChannel(channel, accessKey, from)
    }

    /** Checks the channels in one batch. */
    fun preloadGeckoChannels(channels: List<String>, accessKey: String?, reason: String?) {
        helper?.preloadGeckoChannels(channels.toMutableList(), accessKey, reason)
    }
}
