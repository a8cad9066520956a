package com.ss.android.ugc.aweme.web.jsbridge

import android.content.Context
import com.bytedance.router.SmartRouter
import com.bytedance.ies.web.jsbridge.JsBridge
import com.bytedance.ies.web.jsbridge.JsCallHandler
import com.bytedance.ies.web.jsbridge.JsMsg
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The legacy openRecord method of a web page: opens the publish entry (the recorder); code 1 when a page took it.
 */
class OpenRecordMethod(private val contextRef: WeakReference<Context>, private val jsBridge: JsBridge) : JsCallHandler {
    override fun call(msg: JsMsg, result: JSONObject) {
        val context = contextRef.get()
        val params = msg.params ?: JSONObject()
        if (context == null) {
            result.put("code", 0)
            return
        }
        result.put("code", if (SmartRouter.buildRoute(context, "aweme://publish_video").open()) 1 else 0)
    }
}
