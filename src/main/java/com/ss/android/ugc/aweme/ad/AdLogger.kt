/*
 * Implements LiveAdLogger by forwarding each call unchanged to the host app's logging: sendLog
 * goes to the ad service from AdServices, and sendLogWithParams goes to EventLogger. In either
 * case, a Robust patch in changeQuickRedirect that reports support replaces the forwarding
 * entirely.
 */
package com.ss.android.ugc.aweme.ad

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.AdServices
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.live_ad.log.LiveAdLogger

class AdLogger : LiveAdLogger {
    override fun sendLog(context: android.content.Context, tag: String, label: String, extJson: org.json.JSONObject, creativeId: String, logExtra: Long) {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>(context,tag,label,extJson,creativeId,logExtra)
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51758)
        if (proxyResult.isSupported) {
            return
        }
        AdServices.getAdService().sendLog(context, tag, label, extJson, creativeId, logExtra)
    }

    override fun sendLogWithParams(event: String?, params: Map<String, String>?) {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>(event,params)
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51759)
        if (proxyResult.isSupported) {
            return
        }
        // The event name and params go through as given, including null ones, and no defaults are
        // filled in here.
        EventLogger.logEvent(event, params)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
