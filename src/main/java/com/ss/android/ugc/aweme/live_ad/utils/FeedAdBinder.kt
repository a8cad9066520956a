/*
 * Copies a live feed ad's ids, log extra, open, web and mp URLs, web title, click-track URLs and
 * live icon URLs onto an AdInfo2; the presenter applies it through
 * AdInfo2.AdInfoBuilder.configure.
 */
package com.ss.android.ugc.aweme.live_ad.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.data.AdInfo2
import com.ss.android.ugc.aweme.live_ad.data.LiveAdInfo

class FeedAdBinder(private val adItem: LiveAdInfo): Function1<AdInfo2, Unit> {
    override fun invoke(adInfo: AdInfo2) {
        if (PatchProxy.proxy(arrayOf<Any?>(adInfo), this, changeQuickRedirect, false, 133027).isSupported) return
        adInfo.apply {
            creativeId = adItem.creativeId
            logExtra = adItem.logExtra
            groupId = adItem.groupId
            openUrl = adItem.getOpenUrl()
            url = adItem.webUrl
            mpUrl = adItem.getMpUrl()
            webTitle = adItem.webTitle
            // Both URL lists read the nested urls field and become null when the wrapper object is
            // null.
            clickTrackUrls = adItem.clickTrackUrls?.urls
            liveIconUrls = adItem.liveIconUrl?.urls
        }
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
