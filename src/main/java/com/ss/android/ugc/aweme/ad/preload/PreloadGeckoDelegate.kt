/*
 * Declares Gecko channel preloading by single channel, channel list or Aweme list, plus client
 * lookup, an enabled check and per-channel readiness, each scoped by an access key where one is
 * taken.
 */
package com.ss.android.ugc.aweme.ad.preload

import com.bytedance.ies.geckoclient.GeckoClient
import com.ss.android.ugc.aweme.feed.model.Aweme

interface PreloadGeckoDelegate {
    fun preloadGeckoChannel(channel: String?, accessKey: String?, from: String)

    fun preloadAwemes(list: List<Aweme>)

    fun preloadGeckoChannels(channels: MutableList<String>, accessKey: String?, reason: String?)

    fun getGeckoClient(accessKey: String?): GeckoClient?

    @Suppress("PropertyName")
    fun getPreloadEnabled(): Boolean

    fun isChannelReady(channel: String, accessKey: String?): Boolean

}
