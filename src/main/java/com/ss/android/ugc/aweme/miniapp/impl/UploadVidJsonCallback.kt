/*
 * Wraps an AppLogCallback so that each JSON object passed through also has its ab_sdk_version
 * value rewritten by the upload vid callback.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import com.service.middleware.applog.AppLogCallback
import com.ss.android.ugc.aweme.miniapp_api.listener.out.IMpUploadVidCallback
import org.json.JSONObject

class UploadVidJsonCallback(
    private val appLogCallback: AppLogCallback?,
    private val callback: IMpUploadVidCallback?
) : AppLogCallback {
    override fun handle(jsonOBJ: JSONObject?) {
        // The inner callback sees the JSON before the value is rewritten.
        appLogCallback?.handle(jsonOBJ)
        try {
            // A null JSON throws here, and the catch swallows it like any other failure. If the
            // result is null, JSONObject.put removes the key.
            val vids = jsonOBJ!!.optString("ab_sdk_version")
            val result = callback?.getAppBrandVids(vids)
            jsonOBJ.put("ab_sdk_version", result)
        } catch (e: Exception) {
        }
    }
}
