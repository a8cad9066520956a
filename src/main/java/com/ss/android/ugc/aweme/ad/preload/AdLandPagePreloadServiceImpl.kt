/*
 * Keeps landing-page preload bookkeeping in concurrent maps shared by every caller of the single
 * lazy instance: which scene asked for each site channel, each channel's preload status and time,
 * and each splash creative's channel. getOfflinePackageChannel records a site_ channel's scene,
 * which later lets getLandPageSceneByChannel find it and getLandPageTypeByChannel return 4. The
 * web helper's log calls drive the status: start sets 0, finish sets 1 with a timestamp, failure
 * sets 2, and preloadChannelTimes reads both to pick the channels to preload again.
 */
package com.ss.android.ugc.aweme.ad.preload

import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The ad landing pages' preloading: the Gecko channel of each ad site's offline package (and the
 * scene it was asked for), the preload status of each channel, the splash ads' channels, and the
 * feed's preload of its ads.
 */
class AdLandPagePreloadServiceImpl private constructor() : IAdLandPagePreloadService {
    /**
     * Keyed by the site_ name that getOfflinePackageChannel returns, not by the bare channel.
     */
    private val channelScenes = ConcurrentHashMap<String, String>()
    private val splashChannels = ConcurrentHashMap<Long, String>()
    @Volatile
    private var analytics: String? = null

    private val webHelper = object : PreloadAdWebHelper {
        // A channel with no entry reads as -1.
        private val statuses = ConcurrentHashMap<String, Int>()
        private val preloadedAt = ConcurrentHashMap<String, Long>()

        override fun getPreloadStatus(channel: String?): Int = if (channel == null) -1 else statuses[channel] ?: -1

        override fun removePreloadRecords(channelMatches: MutableList<String>) {
            channelMatches.forEach { statuses.remove(it) }
        }

        override fun removePreloadRecord(channel: String?) {
            if (channel != null) statuses.remove(channel)
        }

        override fun preloadAwemeList(aweme: List<Aweme>) {
            AwemePreloadTask(aweme).call()
        }

        override fun preloadRawAds(adList: List<AwemeRawAd>) {
            GeckoChannelPreloadTask(adList).call()
        }

        // An error only logs and leaves the channel's status as it was, unlike a failure, which
        // marks it 2.
        override fun logPreloadError(adId: Long, channel: String?, throwable: Throwable?) =
            log("error", adId, channel, -1, throwable)

        override fun logPreloadFailure(adId: Long, channel: String?, duration: Long, throwable: Throwable?) {
            setPreloadState(channel, false)
            log("fail", adId, channel, duration, throwable)
        }

        override fun logPreloadFinish(adId: Long, channel: String?, duration: Long) {
            markPreloaded(channel)
            log("finish", adId, channel, duration, null)
        }

        override fun logPreloadStart(adId: Long, channel: String?) {
            if (channel != null) statuses[channel] = 0
            log("start", adId, channel, -1, null)
        }

        override fun reportPreloadEvent(channel: String?, status: Int, adType: Int, logExtra: String?, monitorExtra: String?) {
            EventLogger.onEvent("ad_preload_status", linkedMapOf("channel" to (channel ?: ""), "status" to status.toString(),
                "ad_type" to adType.toString(), "log_extra" to (logExtra ?: ""), "monitor_extra" to (monitorExtra ?: "")))
        }

        /** 1 preloaded, 2 failed, 0 while it preloads. */
        override fun setPreloadState(channel: String?, preloaded: Boolean) {
            if (channel != null) statuses[channel] = if (preloaded) 1 else 2
            // Only a success stamps a time, so a failed channel keeps its older stamp; its status
            // of 2 already makes it stale.
            if (channel != null && preloaded) preloadedAt[channel] = System.currentTimeMillis()
        }

        override fun markPreloaded(channel: String?) = setPreloadState(channel, true)

        /** Channels preloaded longer ago than their time (ms) are checked again; force checks all. */
        override fun preloadChannelTimes(channels: List<android.util.Pair<String, Long>>, force: Boolean) {
            val now = System.currentTimeMillis()
            // For example, a channel at status 1 stamped 5000 ms ago with a time of 3000 is kept,
            // since 5000 > 3000; with a time of 10000 it is skipped. A channel at status -1, 0 or
            // 2 is always kept.
            val stale = channels.filter {
                force || getPreloadStatus(it.first) != 1 || now - (preloadedAt[it.first] ?: 0L) > it.second
            }.map { it.first }
            // All stale channels go in one batch under the feed scene's access key, whatever scene
            // they came from.
            PreloadManager.preloadGeckoChannels(stale, getPreloadGeckoAccessKey("feed"), "times")
        }

        private fun log(label: String, adId: Long, channel: String?, duration: Long, throwable: Throwable?) {
            EventLogger.onEvent("ad_preload", linkedMapOf("label" to label, "value" to adId.toString(),
                "channel" to (channel ?: ""), "duration" to duration.toString(), "error" to (throwable?.message ?: "")))
        }
    }

    override fun getParsedManifestJsonFile(offlinePath: String?): JSONObject? = ManifestJsonCache.getCachedJson(offlinePath)

    override fun getLandPageSceneByChannel(appScheme: String?): String? = appScheme?.let { channelScenes[it] }

    /** Each scene's channels are in their own Gecko access key. */
    override fun getPreloadGeckoAccessKey(scene: String): String = "ad_landing_$scene"

    override fun tryParseOfflinePackageManifestJson(offlinePath: String?) = ManifestPreloader.preloadManifest(offlinePath)

    /** 4: an offline package of an ad site; 9: a Lynx page's channel; 0: unknown. */
    override fun getLandPageTypeByChannel(channel: String?): Int = when {
        // A site_ record wins over the lynx_ prefix, and only channels named by
        // getOfflinePackageChannel count as 4.
        channel == null -> 0
        channelScenes.containsKey(channel) -> 4
        channel.startsWith(LYNX_PREFIX) -> 9
        else -> 0
    }

    override fun getPreloadAdWebHelper(): PreloadAdWebHelper = webHelper

    /** The offline package channel of the ad's site, remembered with the scene that asked for it. */
    override fun getOfflinePackageChannel(channel: String?, adId: Long?, enterFrom: String?): String? {
        if (channel.isNullOrEmpty()) {
            return null
        }
        val name = "site_$channel"
        // For example, channel abc gives site_abc. A later call for the same channel replaces its
        // scene, and a missing enterFrom is stored as feed.
        channelScenes[name] = enterFrom ?: "feed"
        return name
    }

    override fun fetchPreloadAnalyticsString(value: String?) {
        analytics = value
    }

    /** The string with the last preload analytics appended. */
    override fun getFormattedPreloadAnalyticsString(text: String?): String? {
        // For example, text a with stored analytics b gives "a;b". With nothing stored the text
        // comes back as it is, and null or empty text gives b alone.
        val last = analytics ?: return text
        return if (text.isNullOrEmpty()) last else "$text;$last"
    }

    override fun getLynxSecondPagePreloadChannelPrefix(creativeId: Long?): String? =
        creativeId?.let { "${LYNX_PREFIX}second_${it}_" }

    override fun cacheSplashCId2PreloadChannel(adId: Long?, groupId: String?) {
        // An empty group id is not stored, so getSplashChannelByCId then returns null.
        if (adId != null && !groupId.isNullOrEmpty()) splashChannels[adId] = groupId
    }

    override fun getSplashChannelByCId(adId: Long?): String? = adId?.let { splashChannels[it] }

    override fun removeSplashChannelCacheByCId(creativeId: Long?) {
        if (creativeId != null) splashChannels.remove(creativeId)
    }

    companion object {
        private const val LYNX_PREFIX = "lynx_"
        /**
         * Created on first use; the factory below returns this same instance whatever allowNull
         * is.
         */
        private val instance by lazy { AdLandPagePreloadServiceImpl() }

        @JvmStatic
        fun createIAdLandPagePreloadServicebyMonsterPlugin(allowNull: Boolean): IAdLandPagePreloadService? = instance
    }
}
