/*
 * Answers a page's bridge call asking whether an app is installed, by looking the package up
 * through the package manager of a context that is held weakly.
 */
package com.ss.android.sdk.webview.b

import android.content.Context
import android.content.pm.PackageManager
import com.bytedance.ies.web.jsbridge.JsCallHandler
import com.bytedance.ies.web.jsbridge.JsMsg
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The web view's legacy isAppInstalled method ({pkg_name}): installed 1 or 0.
 */
class b(private val contextRef: WeakReference<Context>) : JsCallHandler {
    override fun call(msg: JsMsg, result: JSONObject) {
        val context = contextRef.get()
        val params = msg.params ?: JSONObject()
        // When the context has been collected, the result is code 0 with no installed field, so a
        // caller must read code before installed.
        if (context == null) {
            result.put("code", 0)
            return
        }
        val installed = try {
            // Only NameNotFoundException is caught, and it means not installed; the package info
            // that comes back is not used.
            context.packageManager.getPackageInfo(params.optString("pkg_name"), 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        // Example: the pkg_name of an installed app gives code 1 and installed 1.
        result.put("code", 1).put("installed", if (installed) 1 else 0)
    }
}
