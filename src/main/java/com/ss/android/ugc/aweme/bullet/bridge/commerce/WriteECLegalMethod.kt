/*
 * Passes the page's agreed flag to ECLegal.write with the current context and answers with no
 * data.
 */
package com.ss.android.ugc.aweme.bullet.bridge.commerce

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Keeps whether the user agreed to the e-commerce terms ({agreed}).
 */
class WriteECLegalMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "writeECLegal"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        // optBoolean gives false for a missing agreed key, so such a call writes false.
        ECLegal.write(context, params.optBoolean("agreed"))
        iReturn.onSuccess(null)
    }
}
