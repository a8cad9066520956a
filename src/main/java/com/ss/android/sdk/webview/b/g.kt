/*
 * Starts another installed app for a page. It asks the package manager for the package's launch
 * intent and starts that intent from the weakly held context, reporting code 1 only when an intent
 * was found.
 */
package com.ss.android.sdk.webview.b

import android.content.Context
import android.content.Intent
import com.bytedance.ies.web.jsbridge.JsCallHandler
import com.bytedance.ies.web.jsbridge.JsMsg
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The web view's legacy openThirdApp method: starts an installed app ({pkg_name}); code 1 when it started.
 */
class g(private val contextRef: WeakReference<Context>) : JsCallHandler {
    override fun call(msg: JsMsg, result: JSONObject) {
        val context = contextRef.get()
        val params = msg.params ?: JSONObject()
        if (context == null) {
            result.put("code", 0)
            return
        }
        // A null intent means the package manager gave no launch intent for that package name.
        val intent = context.packageManager.getLaunchIntentForPackage(params.optString("pkg_name"))
        // NEW_TASK lets the start succeed when the held context is not an activity.
        if (intent != null) context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // Code reflects only whether an intent existed; anything startActivity throws is not
        // caught here.
        result.put("code", if (intent != null) 1 else 0)
    }
}
