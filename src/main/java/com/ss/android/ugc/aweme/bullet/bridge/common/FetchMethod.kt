/*
 * Turns the page's parameters into an OkHttp request and queues it on one client shared by every
 * instance and subclass. The status code and body text come back on the main thread. Input OkHttp
 * rejects while building fails at once; network and read errors fail later, on the main thread
 * too.
 */
package com.ss.android.ugc.aweme.bullet.bridge.common

import android.os.Handler
import android.os.Looper
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Makes an HTTP request for the page: url, method (GET by default), data (a POST body, sent as
 * JSON) and header. The answer carries status_code and the response text; it comes on the main
 * thread.
 */
open class FetchMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name: String = "fetch"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val url = params.optString("url")
        if (url.isEmpty()) return iReturn.onFailure(0, "no url")
        // The method is upper-cased, so post becomes POST.
        val method = params.optString("method", "GET").uppercase()
        // GET and HEAD carry no body; any other method sends the data object as JSON, or {} when
        // data is absent.
        val body = if (method == "GET" || method == "HEAD") null
            else RequestBody.create(JSON_TYPE, (params.optJSONObject("data") ?: JSONObject()).toString())
        // OkHttp's builder throws IllegalArgumentException for an unparsable url, a bad header, or
        // a body that does not fit the method; its message becomes the failure.
        val request = try {
            Request.Builder().url(url).method(method, body).apply {
                params.optJSONObject("header")?.let { header -> header.keys().forEach { header(it, header.optString(it)) } }
            }.build()
        } catch (e: IllegalArgumentException) {
            return iReturn.onFailure(0, e.message)
        }
        val main = Handler(Looper.getMainLooper())
        // OkHttp runs these callbacks on its own threads, hence each answer is posted to the main
        // looper.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { iReturn.onFailure(0, e.message) }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = try {
                    // use closes the response; a null body gives null text, and putting null
                    // leaves the response key out of the answer.
                    response.use { it.body()?.string() }
                } catch (e: IOException) {
                    return onFailure(call, e)
                }
                // Any HTTP status, 404 included, is a success carrying its code.
                main.post { iReturn.onSuccess(JSONObject().put("status_code", response.code()).put("response", text)) }
            }
        })
    }

    companion object {
        private val client = OkHttpClient()
        private val JSON_TYPE = MediaType.parse("application/json; charset=utf-8")
    }
}
