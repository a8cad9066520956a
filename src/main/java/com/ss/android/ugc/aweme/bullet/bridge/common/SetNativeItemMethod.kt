/*
 * Writes or removes one string in the NativeStorage preferences that getNativeItem reads, then
 * answers with no data.
 */
package com.ss.android.ugc.aweme.bullet.bridge.common

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Stores a page's value on the device ({key, value}); a missing value removes the key.
 */
class SetNativeItemMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "setNativeItem"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        val key = params.optString("key")
        if (key.isEmpty()) return iReturn.onFailure(0, "no key")
        val editor = NativeStorage.of(context).edit()
        // has decides between writing and removing; a non-string value is stored as its text, e.g.
        // 5 becomes "5".
        if (params.has("value")) editor.putString(key, params.optString("value")) else editor.remove(key)
        // apply saves in the background, but a getNativeItem right after still sees the new value
        // from memory.
        editor.apply()
        iReturn.onSuccess(null)
    }
}
