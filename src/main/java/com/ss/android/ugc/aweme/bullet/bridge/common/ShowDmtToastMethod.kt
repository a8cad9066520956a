/*
 * Bridge method that shows the page's message in a short toast using the page's context and
 * answers success with no data; without a context or a message it answers failure code 0 and shows
 * nothing.
 */
package com.ss.android.ugc.aweme.bullet.bridge.common

import android.widget.Toast
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Shows the page's message ({message}) as a toast.
 */
class ShowDmtToastMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "showDmtToast"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        val message = params.optString("message")
        // A missing key also lands here, because optString returns an empty string for it.
        if (message.isEmpty()) return iReturn.onFailure(0, "no message")
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        iReturn.onSuccess(null)
    }
}
