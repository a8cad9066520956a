package com.ss.android.ugc.aweme.bullet.bridge.common

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Checks a mini app's schema ({schema}) before the page opens it: only sslocal://microapp and
 * microgame schemas with an app_id are taken.
 */
class MiniAppPreloadMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "miniAppPreload"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val schema = Uri.parse(params.optString("schema"))
        if (schema.scheme != "sslocal" || schema.host !in setOf("microapp", "microgame") || schema.getQueryParameter("app_id").isNullOrEmpty()) {
            return iReturn.onFailure(0, "not a mini app schema")
        }
        iReturn.onSuccess(JSONObject().put("app_id", schema.getQueryParameter("app_id")))
    }
}
