/*
 * LiveAdCache implementation that bridges the live SDK and the shared ad store. Room info is
 * fetched from the SDK's LiveAdService, and raw feed ad JSON is parsed into LiveAdInfo and handed
 * to LiveAdCache2's feed table.
 */
package com.ss.android.ugc.aweme.live_ad

import com.bytedance.android.live.GsonHelper
import com.bytedance.android.livehostapi.business.depend.livead.LiveAdService
import com.bytedance.android.livesdkapi.LiveSdkServices
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.data.LiveAdInfo

class LiveAdInternalServiceImpl: LiveAdCache {

    override fun getCurrentRoomInfo(): Map<String, String>? {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 132307)
        if (result.isSupported) {
            return result.result as Map<String, String>?
        }
        // Returns null when no service provider is registered or when it has no LiveAdService.
        val nestManager = LiveSdkServices.getServiceProvider()
        if (nestManager != null) {
            return (nestManager.getService(LiveAdService::class.java) as LiveAdService?)?.getCurrentRoomInfo()
        }
        return null
    }

    override fun putFeedRawAdStr(id: Long, rawAdStr: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(id, rawAdStr), this, changeQuickRedirect, false, 132308).isSupported) {
            return
        }
        // A null string or malformed JSON leaves the cache unchanged rather than removing an
        // existing entry. Only a parsed ad reaches putFeedAd, which merges it with any stored one.
        if (rawAdStr == null) {
            return
        }
        val adInfo: LiveAdInfo? = try {
            val type = AdInfoTypeToken().type
            GsonHelper.getGson().fromJson(rawAdStr, type)
        } catch (ex: Exception) {
            null
        }
        if (adInfo != null) {
            LiveAdCache2.getInstance().putFeedAd(id, adInfo)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
