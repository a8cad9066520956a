/*
 * Handles the dpDisableGestureClose bridge call by posting the page's disable_gesture value on
 * EventBus2, wrapped in an IntValueHolder, for whatever subscriber listens for that type. No
 * result is sent through iReturn.
 */
package com.ss.android.ugc.aweme.bullet.bridge.douplus

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.live.params.IntValueHolder
import com.ss.android.ugc.aweme.utils.EventBus2
import org.json.JSONObject

class DisableGestureClose(contextProviderFactory: ContextContainer)
    : BaseBridgeMethod(contextProviderFactory) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override val name: String
        get() = "dpDisableGestureClose"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        if (PatchProxy.proxy(arrayOf<Any?>(params, iReturn), this, patchRedirect, false, 58658).isSupported) {
            return
        }

        // Reads params.args.disable_gesture, and a missing args object or key yields 0. For
        // example, {"args":{"disable_gesture":1}} posts 1.
        EventBus2.post(IntValueHolder(params.optJSONObject("args")?.optInt("disable_gesture") ?: 0))
    }
}
