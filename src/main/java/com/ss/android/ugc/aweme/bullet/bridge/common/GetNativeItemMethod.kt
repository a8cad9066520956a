package com.ss.android.ugc.aweme.bullet.bridge.common

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Reads a value that a page stored on the device ({key}); the answer has it under "value" (absent
 * when none is stored).
 */
class GetNativeItemMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "getNativeItem"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        val key = params.optString("key")
        if (key.isEmpty()) return iReturn.onFailure(0, "no key")
        iReturn.onSuccess(JSONObject().put("value", NativeStorage.of(context).getString(key, null)))
    }
}
