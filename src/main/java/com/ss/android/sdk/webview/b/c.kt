/*
 * Puts text from a page onto the system clipboard as a plain-text clip, through a context that is
 * held weakly, and reports the outcome in the result's code field.
 */
package com.ss.android.sdk.webview.b

import android.content.Context
import android.content.ClipData
import android.content.ClipboardManager
import com.bytedance.ies.web.jsbridge.JsCallHandler
import com.bytedance.ies.web.jsbridge.JsMsg
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The web view's legacy copyToClipboard method ({content}).
 */
class c(private val contextRef: WeakReference<Context>) : JsCallHandler {
    override fun call(msg: JsMsg, result: JSONObject) {
        val context = contextRef.get()
        val params = msg.params ?: JSONObject()
        // When the context has been collected, nothing is copied and the result is code 0.
        if (context == null) {
            result.put("code", 0)
            return
        }
        val content = params.optString("content")
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("content", content))
        // Code 1 is set once setPrimaryClip returns; no further check follows it.
        result.put("code", 1)
    }
}
