package com.ss.android.ugc.aweme.bullet.bridge.commerce

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Opens goods in the Taobao app ({url}, a taobao:// link or its web link), or in the browser
 * without it.
 */
class OpenTaobaoGoodMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "openTaobaoGood"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) = TaobaoLinks.open(context, params.optString("url"), iReturn)
}
