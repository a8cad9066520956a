/*
 * Sends the Lynx app's HTTP requests through one okhttp3 client and keeps each call in flight
 * under its request id. Each callback path removes the id from that map and calls the app's
 * callback only if the removal found it. So the callback runs at most once, and a request that
 * abort or onDestroy removed first is never answered.
 */
package com.bytedance.bdp.app.lynxapp.service.request

import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext
import com.bytedance.bdp.appbase.service.protocol.request.NetRequestService
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/** The Lynx app's requests over okhttp3; an aborted request tells its callback nothing. */
class LynxNetRequestService(context: LynxAppContext) : NetRequestService(context) {
    private val client = OkHttpClient()
    /**
     * Holds the calls in flight by request id. Callbacks on okhttp threads and abort on the
     * caller's thread both remove entries, so the map is concurrent.
     */
    private val calls = ConcurrentHashMap<Int, Call>()

    override fun request(requestId: Int, url: String, method: String, body: String?, callback: (code: Int, body: String?) -> Unit) {
        // A null body sends the request with no body; any other body is sent as application/json.
        val requestBody = body?.let { RequestBody.create(MediaType.parse("application/json"), it) }
        val call = client.newCall(Request.Builder().url(url).method(method, requestBody).build())
        // The call is stored before it is enqueued, so a callback that comes at once still finds
        // its id.
        calls[requestId] = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A failure reaches the callback as code -1 with the exception's message.
                if (calls.remove(requestId) != null) callback(-1, e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                val text = try {
                    // use closes the response; a response without a body gives null text.
                    response.use { it.body()?.string() }
                } catch (e: IOException) {
                    if (calls.remove(requestId) != null) callback(-1, e.message)
                    return
                }
                if (calls.remove(requestId) != null) callback(response.code(), text)
            }
        })
    }

    override fun abort(requestId: Int): Boolean {
        // An unknown id, or a request already answered, gives false and cancels nothing.
        val call = calls.remove(requestId) ?: return false
        call.cancel()
        return true
    }

    override fun onDestroy() {
        calls.values.forEach { it.cancel() }
        calls.clear()
    }
}
