/*
 * Maps live-ad tracking callbacks onto the ad event service: show-type labels become sendShow
 * calls and click becomes sendClick, each with the tracking URLs wrapped in a UrlModel.
 */
package com.ss.android.ugc.aweme.ad

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commercialize.AdServices
import com.ss.android.ugc.aweme.live_ad.log.TrackEventCallback

class AdTrackListener : TrackEventCallback {
    override fun onTrackEvent(trackLabel: String, urls: List<String>?, id: Long?, url: String?) {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>(trackLabel,urls,id,url)
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51760)
        if (proxyResult.isSupported) {
            return
        }
        // Labels match case-sensitively. Both show and othershow are sent as shows, any other
        // label is dropped silently, and a null id is sent as 0.
        when (trackLabel) {
            "show", "othershow" -> {
                AdServices.getAdEventService().sendShow(UrlModel().apply {
                    setUrlList(urls)
                }, id ?: 0L, url)
            }
            "click" -> {
                AdServices.getAdEventService().sendClick(UrlModel().apply {
                    setUrlList(urls)
                }, id ?: 0L, url)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
