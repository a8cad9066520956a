/*
 * Checks for a tag and a label, then logs one event named by the label, with tag, value and
 * log_extra as string params.
 */
package com.ss.android.ugc.aweme.bullet.bridge.ad

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.common.applog.AppLog
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Logs an ad event of the page ({tag, label, value, log_extra}) to the analytics SDK.
 */
class SendAdLogMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "sendAdLog"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val tag = params.optString("tag")
        val label = params.optString("label")
        // Missing keys read as "", so if either is absent the call fails with code 0 before
        // anything is logged.
        if (tag.isEmpty() || label.isEmpty()) return iReturn.onFailure(0, "no tag or label")
        // value and log_extra are sent as "" when the page leaves them out.
        AppLog.onEventV3(label, mapOf("tag" to tag, "value" to params.optString("value"), "log_extra" to params.optString("log_extra")))
        iReturn.onSuccess(null)
    }
}
