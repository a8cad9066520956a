package com.bytedance.bdp.appbase.base.network

import android.content.Context
import com.bytedance.bdp.plugin.http.HttpPluginProxy
import com.bytedance.bdp.plugin.http.Request

/** The app-base layer's HTTP GET, through the host's HTTP plugin. */
object BdpAppNet {
    /** A request's answer: its status code and body; a failed request has code -1 and no body. */
    class Result(val code: Int, val stringBody: String?)

    fun get(ctx: Context, url: String, headers: Map<String, String>?): Result {
        val request = Request(HttpPluginProxy.METHOD_GET, url)
        headers?.let { request.headers.putAll(it) }
        val response = HttpPluginProxy.request(ctx, request)
        if (response == null || response.error != null || response.code !in 200..299) {
            return Result(response?.code ?: -1, null)
        }
        return Result(response.code, response.body)
    }
}
