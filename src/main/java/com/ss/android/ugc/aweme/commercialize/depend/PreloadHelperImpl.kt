package com.ss.android.ugc.aweme.commercialize.depend

import com.bytedance.ies.geckoclient.GeckoClient
import com.ss.android.ugc.aweme.ad.preload.AdLandPagePreloadServiceImpl
import com.ss.android.ugc.aweme.ad.preload.DefaultChannelsProvider
import com.ss.android.ugc.aweme.ad.preload.PreloadGeckoDelegate
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.utils.GeckoUtils

/**
 * The ad hub's preload helper: landing-page channels are preloaded through the app's Gecko client
 * of their access key (whose cleaned packages the preload clean listener forgets); a feed page's
 * ads go through the preload tasks, then the settings' default channels with the feed's key.
 */
class PreloadHelperImpl : PreloadGeckoDelegate {
    private val service get() = AdLandPagePreloadServiceImpl.createIAdLandPagePreloadServicebyMonsterPlugin(false)

    override fun preloadGeckoChannel(channel: String?, accessKey: String?, from: String) {
        if (!channel.isNullOrEmpty()) preloadGeckoChannels(mutableListOf(channel), accessKey, from)
    }

    override fun preloadAwemes(list: List<Aweme>) {
        val service = service ?: return
        service.getPreloadAdWebHelper().preloadAwemeList(list)
        if (list.any { it.awemeRawAd != null }) {
            preloadGeckoChannels(DefaultChannelsProvider.invoke().toMutableList(), service.getPreloadGeckoAccessKey("feed"), "default")
        }
    }

    /** Each channel is marked preloading (status 0) and checked for its package in one request. */
    override fun preloadGeckoChannels(channels: MutableList<String>, accessKey: String?, reason: String?) {
        if (channels.isEmpty() || !getPreloadEnabled()) return
        val client = getGeckoClient(accessKey) ?: return
        channels.forEach { service?.getPreloadAdWebHelper()?.logPreloadStart(0, it) }
        client.checkUpdate(*channels.toTypedArray())
    }

    /** Null before the app's version is known (the Gecko clients are made for it) or without a key. */
    override fun getGeckoClient(accessKey: String?): GeckoClient? =
        if (accessKey.isNullOrEmpty()) null else GeckoUtils.provideServiceFor(accessKey)

    override fun getPreloadEnabled(): Boolean = true

    override fun isChannelReady(channel: String, accessKey: String?): Boolean =
        getGeckoClient(accessKey) != null && service?.getPreloadAdWebHelper()?.getPreloadStatus(channel) == 1
}
