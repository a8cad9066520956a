/*
 * Bridge method that passes the page's parameters unchanged to the page's download handler to
 * cancel, answering success with no data; unlike the start method, it does not check download_url
 * itself.
 */
package com.ss.android.ugc.aweme.bullet.bridge.jsdownload

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.app.download.handler.DownloadHandler
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Cancels an app download of the page ({download_url}).
 */
class CancelDownloadAppAdMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "cancel_download_app_ad"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        // Fails with code 0 when the container has no download handler.
        val handler = contextProviderFactory.getInstance(DownloadHandler::class.java) ?: return iReturn.onFailure(0, "no download handler")
        handler.cancel(params)
        iReturn.onSuccess(null)
    }
}
