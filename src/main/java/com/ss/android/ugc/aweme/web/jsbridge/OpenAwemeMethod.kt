package com.ss.android.ugc.aweme.web.jsbridge

import android.content.Context
import com.bytedance.router.SmartRouter
import com.bytedance.ies.web.jsbridge.JsBridge
import com.bytedance.ies.web.jsbridge.JsCallHandler
import com.bytedance.ies.web.jsbridge.JsMsg
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The legacy openAweme method of a web page: opens a video's detail ({aid}); code 1 when a page took it.
 */
class OpenAwemeMethod(private val contextRef: WeakReference<Context>, private val jsBridge: JsBridge) : JsCallHandler {
    override fun call(msg: JsMsg, result: JSONObject) {
        val context = contextRef.get()
        val params = msg.params ?: JSONObject()
        if (context == null) {
            result.put("code", 0)
            return
        }
        val aid = params.optString("aid")
        result.put("code", if (aid.isNotEmpty() && SmartRouter.buildRoute(context, "aweme://aweme/detail/" + aid).open()) 1 else 0)
    }
}
