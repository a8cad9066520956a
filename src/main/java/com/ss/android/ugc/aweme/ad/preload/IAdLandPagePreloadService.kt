/*
 * Declares the landing-page preload service that the preload tasks obtain through
 * AdLandPagePreloadServiceImpl, covering manifest parsing, channel lookups, analytics strings and
 * a splash channel cache keyed by id.
 */
package com.ss.android.ugc.aweme.ad.preload

import org.json.JSONObject

interface IAdLandPagePreloadService {
    fun getParsedManifestJsonFile(offlinePath: String?): JSONObject?

    fun getLandPageSceneByChannel(appScheme: String?): String?

    fun getPreloadGeckoAccessKey(scene: String): String

    fun tryParseOfflinePackageManifestJson(offlinePath: String?)

    fun getLandPageTypeByChannel(channel: String?): Int

    fun getPreloadAdWebHelper(): PreloadAdWebHelper

    /**
     * AwemePreloadTask passes the ad's siteId as channel, its creativeId as adId and "feed" as
     * enterFrom.
     */
    fun getOfflinePackageChannel(channel: String?, adId: Long?, enterFrom: String?): String?

    fun fetchPreloadAnalyticsString(value: String?)

    fun getFormattedPreloadAnalyticsString(text: String?): String?

    fun getLynxSecondPagePreloadChannelPrefix(creativeId: Long?): String?

    fun cacheSplashCId2PreloadChannel(adId: Long?, groupId: String?)

    fun getSplashChannelByCId(adId: Long?): String?

    fun removeSplashChannelCacheByCId(creativeId: Long?)

}
