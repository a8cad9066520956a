/*
 * Bridge method that asks the page's download handler for its tasks in the download_paused state
 * and answers {"tasks": [...]}, failing with code 0 when no handler is registered.
 */
package com.ss.android.ugc.aweme.bullet.bridge.jsdownload

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.app.download.handler.DownloadHandler
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONArray
import org.json.JSONObject

/**
 * Gives the page its paused app downloads (their last status events).
 */
class GetDownloadPauseTaskMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "get_download_pause_task"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val handler = contextProviderFactory.getInstance(DownloadHandler::class.java) ?: return iReturn.onFailure(0, "no download handler")
        // The handler's result is wrapped in a JSONArray, so having no paused task gives an empty
        // array rather than a failure.
        iReturn.onSuccess(JSONObject().put("tasks", JSONArray(handler.tasks("download_paused"))))
    }
}
