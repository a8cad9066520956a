package com.ss.android.sdk.webview.b

import android.content.Context
import com.bytedance.router.SmartRouter
import com.bytedance.ies.web.jsbridge.JsCallHandler
import com.bytedance.ies.web.jsbridge.JsMsg
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The web view's legacy open method: opens an app page ({url}, an aweme:// route); code 1 when a page took it.
 */
class f(private val contextRef: WeakReference<Context>) : JsCallHandler {
    override fun call(msg: JsMsg, result: JSONObject) {
        val context = contextRef.get()
        val params = msg.params ?: JSONObject()
        if (context == null) {
            result.put("code", 0)
            return
        }
        val url = params.optString("url")
        result.put("code", if (url.isNotEmpty() && SmartRouter.buildRoute(context, url).open()) 1 else 0)
    }
}
