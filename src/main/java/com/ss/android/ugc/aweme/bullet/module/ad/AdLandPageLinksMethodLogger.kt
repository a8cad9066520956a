/*
 * Logs the ad_open_ad_land_page_links_method_jsb event with the ad id, once per call, unless the
 * patch layer handles the call first.
 */
package com.ss.android.ugc.aweme.bullet.module.ad

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import java.util.concurrent.Callable

internal class AdLandPageLinksMethodLogger(private val provider: AdCommonProvider?) : Callable<Unit> {

    override fun call() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59099).isSupported) {
            return
        }
        // The ad id is read through two nullable steps, so either one being null leaves ad_id
        // null.
        EventLogger.onEvent(
            "ad_open_ad_land_page_links_method_jsb",
            EventBuilder.newBuilder().addParam("ad_id", provider?.adId?.toString()).params
        )
    }

    companion object {
        // Hot-patch redirect slot filled in by Robust.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
