/*
 * Declares the helper returned by IAdLandPagePreloadService.getPreloadAdWebHelper. It groups
 * per-channel preload state (status, records, preloaded marks), batch preloading of Aweme or
 * raw-ad lists, and start, finish, failure and error logging keyed by ad id and channel.
 */
package com.ss.android.ugc.aweme.ad.preload

import android.util.Pair
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

interface PreloadAdWebHelper {
    fun getPreloadStatus(channel: String?): Int

    fun removePreloadRecords(channelMatches: MutableList<String>)

    fun removePreloadRecord(channel: String?)

    fun preloadAwemeList(aweme: List<Aweme>)

    fun preloadRawAds(adList: List<AwemeRawAd>)

    fun logPreloadError(adId: Long, channel: String?, throwable: Throwable?)

    fun logPreloadFailure(adId: Long, channel: String?, duration: Long, throwable: Throwable?)

    fun logPreloadFinish(adId: Long, channel: String?, duration: Long)

    fun logPreloadStart(adId: Long, channel: String?)

    fun reportPreloadEvent(channel: String?, status: Int, adType: Int, logExtra: String?, monitorExtra: String?)

    fun setPreloadState(channel: String?, preloaded: Boolean)

    fun markPreloaded(channel: String?)

    /**
     * Takes android.util.Pair, as imported above, rather than Kotlin's Pair, so callers must build
     * that type for each channel and its Long value.
     */
    fun preloadChannelTimes(channels: List<Pair<String, Long>>, force: Boolean)

}
