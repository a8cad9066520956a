package com.ss.android.ugc.aweme.commerce.sdk.hostimpl.ad

import com.bytedance.android.ec.host.api.ad.AdInfoProvider
import com.bytedance.android.ec.host.api.model.ECAdInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ad.feed.LatestRecommendFeedAdManager
import com.ss.android.ugc.aweme.commerce.sdk.hostimpl.adinfo.SharedInstance

/**
 * Supplies the latest recommend-feed ad entrance as ECAdInfo, or null when there is none.
 */
class FeedAdProvider : AdInfoProvider {

    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }

    override fun getAdInfo(): ECAdInfo? {
        var proxy = PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 68133)
        if (proxy.isSupported) {
            return proxy.result as ECAdInfo?
        }
        val manager = LatestRecommendFeedAdManager.ins
        val entrance = manager.entrance
        // A second patch check, keyed on SharedInstance, can replace the conversion to ECAdInfo
        // even when the outer check does not.
        proxy = PatchProxy.proxy(arrayOf<Any?>(entrance), SharedInstance, SharedInstance.redirector, false, 68178)
        return if (proxy.isSupported) {
            proxy.result as ECAdInfo?

        } else if (entrance == null) {
            // With no entrance there is no ad, so this returns null rather than an empty ECAdInfo.
            null
        } else ECAdInfo().apply {
            cid = entrance.cid
            logExtra = entrance.logExtra
        }
    }
}
