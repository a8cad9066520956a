package com.ss.android.ugc.aweme.ad.preload

import com.bytedance.ies.geckoclient.GeckoClient
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import java.io.File

/**
 * Preloads landing-page channels through Gecko, one client per access key, and keeps the ad of each
 * offline package that is downloading (for its download events).
 */
object PreloadManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val downloadMsgMap: MutableMap<String, PreloadDownloadMsg> = java.util.concurrent.ConcurrentHashMap()

    private val clients = mutableMapOf<String, GeckoClient>()

    @Synchronized
    fun getGeckoClient(accessKey: String?): GeckoClient? {
        if (accessKey.isNullOrEmpty()) {
            return null
        }
        return clients.getOrPut(accessKey) {
            val context = AppContextManager.getApplicationContext()
            GeckoClient(accessKey, AppContextManager.getBussinessVersionName(), File(context.filesDir, "gecko_ad/$accessKey"))
        }
    }

    /** Checks one channel for an update (a download); a null channel or key does nothing. */
    fun preloadGeckoChannel(channel: String?, accessKey: String?, from: String) {
        if (!channel.isNullOrEmpty()) {
            getGeckoClient(accessKey)?.checkUpdate(channel)
        }
    }

    /** Checks the channels in one batch. */
    fun preloadGeckoChannels(channels: List<String>, accessKey: String?, reason: String?) {
        if (channels.isNotEmpty()) {
            getGeckoClient(accessKey)?.checkUpdate(*channels.toTypedArray())
        }
    }
}
