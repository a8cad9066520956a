/*
 * Preloads the Gecko channels of raw ads whose preloadWeb is 9, passing each ad's whole channel
 * list to PreloadManager.preloadGeckoChannels under the "lynx_feed" scene. Unlike the value-9 path
 * in AwemePreloadTask, it starts from AwemeRawAd items and never consults
 * AdLynxLandPagePreloadOptimize.
 */
package com.ss.android.ugc.aweme.ad.preload

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import java.util.concurrent.Callable

class GeckoChannelPreloadTask(private val rawAds: List<AwemeRawAd?>) : Callable<Unit> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    override fun call() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52571).isSupported) {
            return
        }
        for (adItem in rawAds) {
            // Null entries and every other preloadWeb value are skipped, as is an ad that lacks a
            // nativeSiteConfig or a channel list.
            if (adItem != null && adItem.preloadWeb == 9) {
                val geckoChannel = adItem.nativeSiteConfig?.geckoChannel
                if (geckoChannel != null) {
                    PreloadManager.preloadGeckoChannels(geckoChannel, AdLandPagePreloadServiceImpl.createIAdLandPagePreloadServicebyMonsterPlugin(false)?.getPreloadGeckoAccessKey("lynx_feed"), "lynx_feed")
                }
            }
        }
    }
}
