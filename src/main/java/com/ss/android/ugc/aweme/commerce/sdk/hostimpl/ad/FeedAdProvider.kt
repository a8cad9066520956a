package com.ss.android.ugc.aweme.commerce.sdk.hostimpl.ad

import com.bytedance.android.ec.host.api.ad.AdInfoProvider
import com.bytedance.android.ec.host.api.model.AdInfo2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ad.feed.LatestRecommendFeedAdManager
import com.ss.android.ugc.aweme.commerce.sdk.hostimpl.adinfo.SharedInstance

/**
 * Supplies the latest recommend-feed ad entrance as AdInfo2, or null when there is none.
 */
class FeedAdProvider : AdInfoProvider {

    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }

    override fun getAdInfo(): AdInfo2? {
        var proxy = PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 68133)
        if (proxy.isSupported) {
            return proxy.result as AdInfo2?
        }
        val manager = LatestRecommendFeedAdManager.ins
        val entrance = manager.entrance
        // A second patch check, keyed on SharedInstance, can replace the conversion to AdInfo2
        // even when the outer check does not.
        proxy = PatchProxy.proxy(arrayOf<Any?>(entrance), SharedInstance, SharedInstance.redirector, false, 68178)
        return if (proxy.isSupported) {
            proxy.result as AdInfo2?

        } else if (entrance == null) {
            // With no entrance there is no ad, so this returns null rather than an empty AdInfo2.
            null
        } else AdInfo2().apply {
            cid = entrance.cid
            logExtra = entrance.logExtra
        }
    }
}
