/*
 * Fetches the container UI object that the page registered and the ad hub's landing bridge, and
 * needs both before it can answer.
 */
package com.ss.android.ugc.aweme.bullet.bridge.ad

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.ad.bridge.AdServiceHub
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/** Gives the landing page its container's data (the landing bridge's loader params). */
class GetPageDataMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "getPageData"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val loader = contextProviderFactory.getInstance(com.bytedance.ies.bullet.ui.common.b.b::class.java)
        val bridge = AdServiceHub.getInstance().adCallback
        // If either is missing, the call fails with code 0, so a page outside such a container
        // gets no data.
        if (loader == null || bridge == null) return iReturn.onFailure(0, "no container")
        // The bridge's map becomes the data, which the base class wraps as {"code": 1, "data":
        // ...}.
        iReturn.onSuccess(JSONObject(bridge.getLoaderParams(loader)))
    }
}
