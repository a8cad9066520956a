package com.ss.android.ugc.aweme.bullet.bridge.ad

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.ad.bridge.AdServiceHub
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * The landing page updates its container's nav bar ({title, hide}) through the ad hub's landing
 * bridge; without a container UI or a landing bridge the call fails.
 */
class UpdateNavBarMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "updateNavBar"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val loader = contextProviderFactory.getInstance(com.bytedance.ies.bullet.ui.common.b.b::class.java)
        val bridge = AdServiceHub.getInstance().adCallback
        if (loader == null || bridge == null) return iReturn.onFailure(0, "no container")
        if (params.has("title")) bridge.setTopTitle(loader, params.optString("title"))
        if (params.has("hide")) bridge.setToolbarVisible(loader, params.optInt("hide") != 1)
        iReturn.onSuccess(null)
    }
}
