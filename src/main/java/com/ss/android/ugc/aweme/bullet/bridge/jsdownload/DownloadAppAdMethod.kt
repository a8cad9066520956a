package com.ss.android.ugc.aweme.bullet.bridge.jsdownload

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.app.download.handler.DownloadHandler
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Starts (or resumes) an app download of the page ({download_url, package_name, id, name ...});
 * its status events go to the page.
 */
class DownloadAppAdMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "download_app_ad"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val handler = contextProviderFactory.getInstance(DownloadHandler::class.java) ?: return iReturn.onFailure(0, "no download handler")
        if (params.optString("download_url").isEmpty()) return iReturn.onFailure(0, "no download_url")
        handler.download(params)
        iReturn.onSuccess(null)
    }
}
