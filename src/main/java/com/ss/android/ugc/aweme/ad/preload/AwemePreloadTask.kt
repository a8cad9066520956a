/*
 * For each non-null Aweme that carries an awemeRawAd, starts a landing-page preload. The ad's
 * preloadWeb value picks the path. With 4, an offline package channel is resolved through the
 * service from AdLandPagePreloadServiceImpl, preloaded under the "feed" scene, and recorded as a
 * PreloadDownloadMsg in PreloadManager.downloadMsgMap. With 9, the ad's Gecko channels are
 * preloaded under "lynx_feed". Any other value goes to FlutterLandPageManager when canPreload
 * allows it. The work runs on whatever thread calls this Callable, and it returns Unit with no
 * result.
 */
package com.ss.android.ugc.aweme.ad.preload

import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ad.flutter.AdPreloadRequester
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.landpage.flutter.FlutterLandPageManager
import java.util.concurrent.Callable

/**
 * The list may hold nulls, which are skipped; the task only reads it and never changes it.
 */
class AwemePreloadTask(private val list: List<Aweme?>) : Callable<Unit> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    override fun call() {
        // If PatchProxy reports the call as handled, none of the preloading below runs for any
        // item.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52572).isSupported) {
            return
        }
        for (aweme in list) {
            if (aweme != null) {
                val awemeRawAd = aweme.awemeRawAd
                if (awemeRawAd != null) {
                    val preloadWeb = awemeRawAd.preloadWeb
                    if (preloadWeb != 4) {
                        if (awemeRawAd.preloadWeb == 9) {
                            val preloadManager = PreloadManager
                            // This check uses PreloadManager's own redirect, so a handled call
                            // skips the Gecko preload for this ad only and the loop moves on to
                            // the next Aweme.
                            if (!PatchProxy.proxy(arrayOf<Any>(awemeRawAd), preloadManager, PreloadManager.changeQuickRedirect, false, 52582).isSupported) {
                                // AdLynxLandPagePreloadOptimize picks the shape of the work: when
                                // on, the whole channel list goes to preloadGeckoChannels in one
                                // call; when off, each channel is preloaded separately, so three
                                // channels make three preloadGeckoChannel calls.
                                if (AdLynxLandPagePreloadOptimize.get()) {
                                    val geckoChannel = awemeRawAd.nativeSiteConfig?.geckoChannel
                                    if (geckoChannel != null) {
                                        // The access key becomes null when the service factory
                                        // returns null, and it is passed on as it is.
                                        preloadManager.preloadGeckoChannels(geckoChannel, AdLandPagePreloadServiceImpl.createIAdLandPagePreloadServicebyMonsterPlugin(false)?.getPreloadGeckoAccessKey("lynx_feed"), "lynx_feed")
                                    }
                                } else {
                                    val geckoChannel2 = awemeRawAd.nativeSiteConfig?.geckoChannel
                                    if (geckoChannel2 != null) {
                                        val it = geckoChannel2.iterator()
                                        while (it.hasNext()) {
                                            preloadManager.preloadGeckoChannel(it.next(), AdLandPagePreloadServiceImpl.createIAdLandPagePreloadServicebyMonsterPlugin(false)?.getPreloadGeckoAccessKey("lynx_feed"), "lynx_feed")
                                        }
                                    }
                                }
                            }
                        } else if (FlutterLandPageManager.canPreload(awemeRawAd)) {
                            val manager = FlutterLandPageManager
                            val context = AppContextManager.INSTANCE.getApplicationContext()
                            if (!PatchProxy.proxy(arrayOf<Any>(context, awemeRawAd), manager, FlutterLandPageManager.changeQuickRedirect, false, 128969).isSupported && awemeRawAd != null) {
                                val nativeSiteConfig = awemeRawAd.nativeSiteConfig
                                // Without a nativeSiteConfig there is no page data to request, so
                                // the ad is skipped silently.
                                if (nativeSiteConfig != null) {
                                    val adId = awemeRawAd.adId
                                    val renderType = nativeSiteConfig.renderType
                                    val flutterVersion = nativeSiteConfig.flutterVersion
                                    val androidPageDataHash = nativeSiteConfig.androidPageDataHash
                                    val pageDataUrl = nativeSiteConfig.pageDataUrl
                                    val preloadNetType = nativeSiteConfig.preloadNetType
                                    val geckoChannel3 = nativeSiteConfig.geckoChannel
                                    // The Gecko channel list is turned into an array, or null when
                                    // absent. 77000 is passed as a fixed argument, and a per-ad
                                    // FlutterPreloadCallback goes alongside the manager's shared
                                    // preloadCallback.
                                    AdPreloadRequester.preload(context, AdPreloadRequester.AdPreloadRequest(adId, renderType, flutterVersion, androidPageDataHash, pageDataUrl, preloadNetType, geckoChannel3?.toTypedArray(), 77000, FlutterLandPageManager.FlutterPreloadCallback(awemeRawAd), manager.preloadCallback))
                                }
                            }
                        }
                    } else {
                        // The service is created twice in this branch: once to resolve the channel
                        // from the ad's siteId and creativeId, and once to fetch the "feed" access
                        // key. Either call may return null.
                        val createIAdLandPagePreloadServicebyMonsterPlugin = AdLandPagePreloadServiceImpl.createIAdLandPagePreloadServicebyMonsterPlugin(false)
                        val channel = if (createIAdLandPagePreloadServicebyMonsterPlugin != null) {
                            createIAdLandPagePreloadServicebyMonsterPlugin.getOfflinePackageChannel(awemeRawAd.preloadData?.siteId, awemeRawAd.creativeId, "feed")
                        } else {
                            null
                        }
                        val preloadManager2 = PreloadManager
                        val createIAdLandPagePreloadServicebyMonsterPlugin2 = AdLandPagePreloadServiceImpl.createIAdLandPagePreloadServicebyMonsterPlugin(false)
                        // preloadGeckoChannel is called even when the channel is null, since its
                        // channel parameter accepts null.
                        preloadManager2.preloadGeckoChannel(channel, createIAdLandPagePreloadServicebyMonsterPlugin2?.getPreloadGeckoAccessKey("feed"),"feed")
                        // Only a resolved channel becomes a map key. A repeated channel overwrites
                        // the earlier entry, so a lookup finds the latest ad's creativeId and
                        // logExtra.
                        if (channel != null) {
                            PreloadManager.downloadMsgMap[channel] = PreloadDownloadMsg(awemeRawAd.creativeId, awemeRawAd.logExtra)
                        }
                    }
                }
            }
        }
        return
    }
}
