package com.ss.android.ugc.aweme.bullet.bridge.commerce

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Gives the page the ad it was opened for: the creative id and log extra of its parameters (cid,
 * log_extra).
 */
class AdInfoMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "adInfo"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val uri = getKitView()?.uri ?: return iReturn.onFailure(0, "no page")
        val page = uri.getQueryParameter("url")?.let { Uri.parse(it) } ?: uri
        val cid = page.getQueryParameter("cid") ?: page.getQueryParameter("creative_id") ?: return iReturn.onFailure(0, "not an ad page")
        iReturn.onSuccess(JSONObject().put("cid", cid).put("log_extra", page.getQueryParameter("log_extra")))
    }
}
