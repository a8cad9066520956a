package com.ss.android.ugc.aweme.bullet.bridge.common

import android.content.Context
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Reads the app's settings that a page asks for ({keys: [...]}) from the settings store; a key
 * with no value is left out.
 */
class GetSettingsMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "getSettings"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        val keys = params.optJSONArray("keys") ?: return iReturn.onFailure(0, "no keys")
        val settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE).all
        val result = JSONObject()
        for (i in 0 until keys.length()) {
            val key = keys.optString(i)
            settings[key]?.let { result.put(key, it) }
        }
        iReturn.onSuccess(result)
    }
}
