/*
 * Process-wide in-memory store of LiveAdInfo objects keyed by group id, kept in two tables: raw
 * ads stored as given and feed ads merged on write. Writing a feed ad over an existing one carries
 * the earlier tracking fields forward and fills blanks in its cards from the ad, so getFeedAd and
 * getFeedAdText see the merged object. Passing null to either put method deletes the entry.
 */
package com.ss.android.ugc.aweme.live_ad

import android.text.TextUtils
import android.util.LongSparseArray
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.data.LiveAdInfo

class LiveAdCache2 {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun getInstance(): LiveAdCache2 {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 132309)
            if (result.isSupported) {
                return result.result as LiveAdCache2
            }
            // Unless a patch supplies one, the single instance is created the first time
            // SingletonHolder is touched, so get and getInstance return the same object.
            return SingletonHolder.getInstance()
        }

        /** The same cache as getInstance(). */
        fun get(): LiveAdCache2 = getInstance()
    }

    private val rawAds = LongSparseArray<LiveAdInfo>()
    private val feedAds = LongSparseArray<LiveAdInfo>()

    fun getRawAd(groupId: Long): LiveAdInfo? {
        val result = PatchProxy.proxy(arrayOf<Any>(groupId), this, changeQuickRedirect, false, 132310)
        return if (result.isSupported) {
            result.result as LiveAdInfo?
        } else rawAds.get(groupId)
    }

    fun putRawAd(groupId: Long, ad: LiveAdInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(groupId, ad), this, changeQuickRedirect, false, 132311).isSupported) {
            return
        }
        if (ad == null) {
            rawAds.remove(groupId)
            return
        }
        rawAds.put(groupId, ad)
    }

    fun getFeedAd(groupId: Long): LiveAdInfo? {
        val result = PatchProxy.proxy(arrayOf<Any>(groupId), this, changeQuickRedirect, false, 132313)
        return if (result.isSupported) {
            result.result as LiveAdInfo?
        } else feedAds.get(groupId)
    }

    fun putFeedAd(groupId: Long, ad: LiveAdInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(groupId, ad), this, changeQuickRedirect, false, 132314).isSupported) {
            return
        }
        if (ad == null) {
            feedAds.remove(groupId)
            return
        }
        // When an ad is already stored, its actionExtra, creativeId, logExtra, groupId and
        // clickTrackUrls overwrite the incoming ad's values, even if the old ones are empty.
        // Tracking therefore stays tied to the earliest write still stored, and the incoming
        // object is mutated in place.
        val oldAd = feedAds.get(groupId)
        if (oldAd != null) {

            ad.actionExtra = oldAd.actionExtra
            ad.creativeId = oldAd.creativeId
            ad.logExtra = oldAd.getLogExtra()
            ad.groupId = oldAd.groupId
            ad.clickTrackUrls = oldAd.clickTrackUrls 
        }

        // cards fall back to the ad's own tracking values
        val cardInfos = ad.cardInfos
        // Each non-null card takes a value from the ad only where its own is unset: a zero id, an
        // empty logExtra or null clickTrackUrls. For example, a card with creativeId 0 under an ad
        // with creativeId 42 ends up with 42, while a card with 7 keeps 7.
        if (cardInfos != null && cardInfos.values != null) {
            for (card in cardInfos.values.filterNotNull()) {
                if (card.creativeId == 0L) {
                    card.creativeId = ad.creativeId
                }
                if (TextUtils.isEmpty(card.logExtra)) {
                    card.logExtra = ad.getLogExtra()
                }
                if (card.groupId == 0L) {
                    card.groupId = ad.groupId
                }
                if (card.clickTrackUrls == null) {
                    card.clickTrackUrls = ad.clickTrackUrls
                }
            }
        }
        feedAds.put(groupId, ad)
    }

    fun getFeedAdText(groupId: Long): String? {
        val result = PatchProxy.proxy(arrayOf<Any>(groupId), this, changeQuickRedirect, false, 132312)
        if (result.isSupported) {
            return result.result as String?
        }
        val feedAd = feedAds.get(groupId)
        // Returns an empty string both when no feed ad is stored and when its actionExtra is null,
        // so callers cannot tell the two apart.
        return if (feedAd != null) feedAd.actionExtra ?: "" else ""
    }

    private object SingletonHolder {
        fun getInstance(): LiveAdCache2 {
            return instance
        }

        private val instance = LiveAdCache2()
    }
}
