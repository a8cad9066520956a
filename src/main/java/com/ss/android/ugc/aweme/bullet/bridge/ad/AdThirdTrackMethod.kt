/*
 * Reads the urls array from the call, queues one GET per URL on a shared OkHttp client, and
 * answers once all are queued, without waiting for any response.
 */
package com.ss.android.ugc.aweme.bullet.bridge.ad

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Sends an ad's third-party tracking requests ({urls: [...]}); the answer counts the ones that
 * were sent.
 */
class AdThirdTrackMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "adThirdTrack"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        // A missing urls key, or one that is not an array, fails the call with code 0.
        val urls = params.optJSONArray("urls") ?: return iReturn.onFailure(0, "no urls")
        var sent = 0
        for (i in 0 until urls.length()) {
            val request = try {
                // OkHttp throws here for a URL it rejects, such as an empty or non-http one; that
                // entry is skipped and not counted.
                Request.Builder().url(urls.optString(i)).build()
            } catch (e: IllegalArgumentException) {
                continue
            }
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {}

                // Closing the response frees its connection; failures and response bodies are
                // otherwise ignored.
                override fun onResponse(call: Call, response: Response) = response.close()
            })
            sent++
        }
        iReturn.onSuccess(JSONObject().put("sent", sent))
    }

    companion object {
        private val client = OkHttpClient()
    }
}
