package com.ss.android.ugc.aweme.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.commercialize.base_runtime.jump.BaseJumpAction

/** Opens a scheme URL: the app's own routes through the router, any other scheme in the app that takes it. */
object SchemeHandler {
    @JvmStatic
    fun openScheme(context: Context, url: String?, extras: Map<String, String>?): Boolean {
        if (url.isNullOrEmpty()) return false
        val uri = Uri.parse(url)
        if (url.startsWith("//") || uri.scheme == SmartRouter.SCHEME) {
            return SmartRouter.buildRoute(context, url).apply { extras?.forEach { (k, v) -> withParam(k, v) } }.open()
        }
        val intent = Intent(Intent.ACTION_VIEW, uri)
        extras?.forEach { (k, v) -> intent.putExtra(k, v) }
        return context.packageManager.resolveActivity(intent, 0) != null && BaseJumpAction.startActivitySafely(context, intent)
    }
}
