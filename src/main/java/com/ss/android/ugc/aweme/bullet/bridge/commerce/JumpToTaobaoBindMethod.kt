package com.ss.android.ugc.aweme.bullet.bridge.commerce

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Opens the Taobao account binding ({url}) in the Taobao app, or in the browser without it.
 */
class JumpToTaobaoBindMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "jumpToTaobaoBind"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) = TaobaoLinks.open(context, params.optString("url"), iReturn)
}
