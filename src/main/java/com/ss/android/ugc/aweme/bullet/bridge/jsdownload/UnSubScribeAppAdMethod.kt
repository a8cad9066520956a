/*
 * Bridge method that passes the page's parameters to the page's download handler to unsubscribe
 * from a download's events and answers success with no data.
 */
package com.ss.android.ugc.aweme.bullet.bridge.jsdownload

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.app.download.handler.DownloadHandler
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Stops sending the page the status events of an app download ({download_url}).
 */
class UnSubScribeAppAdMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "unsubscribe_app_ad"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        // Fails with code 0 before unsubscribing when the container has no download handler.
        val handler = contextProviderFactory.getInstance(DownloadHandler::class.java) ?: return iReturn.onFailure(0, "no download handler")
        handler.unsubscribe(params)
        iReturn.onSuccess(null)
    }
}
