/*
 * Needs the page's context and a non-empty message; otherwise the call fails with code 0 and no
 * toast is shown.
 */
package com.ss.android.ugc.aweme.bullet.bridge.ad

import android.widget.Toast
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Shows an ad page's tip ({message}) as a toast.
 */
class MessageTipMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "messageTip"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        // optString gives "" for a missing key, so the empty check below covers both a missing and
        // an empty message.
        val message = params.optString("message")
        if (message.isEmpty()) return iReturn.onFailure(0, "no message")
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        iReturn.onSuccess(null)
    }
}
