/*
 * Copies an ad card's creative id, log extra, group id, card URL and click-track URLs onto an
 * AdInfo2, as a function a builder can apply; nothing is copied when the proxy reports
 * isSupported.
 */
package com.ss.android.ugc.aweme.live_ad.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.data.AdInfo2
import com.ss.android.ugc.aweme.live_ad.data.LiveAdCard

class CardInfoBinder(private val cardInfo: LiveAdCard): Function1<AdInfo2, Unit> {
    override fun invoke(adInfo: AdInfo2) {
        if (PatchProxy.proxy(arrayOf<Any?>(adInfo), this, changeQuickRedirect, false, 133028).isSupported) return
        adInfo.apply {
            creativeId = cardInfo.creativeId
            logExtra = cardInfo.logExtra
            groupId = cardInfo.groupId
            url = cardInfo.cardUrl
            // A card with null clickTrackUrls leaves clickTrackUrls null here, not an empty list.
            clickTrackUrls = cardInfo.clickTrackUrls?.urls
        }
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
