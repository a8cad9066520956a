package com.ss.android.ugc.commercialize.base_runtime.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.commercialize.base_runtime.jump.BaseJumpAction
import com.ss.android.ugc.commercialize.base_runtime.jump.JumpParams

/**
 * The app's jump service: app routes open through the router, web URLs in the app's web page,
 * market and deep links in the app that takes them.
 */
class AppJumpService : IJumpService {

    override fun openMarket(context: Context, url: String, uri: Uri, params: JumpParams) {
        BaseJumpAction.startActivitySafely(context, Intent(Intent.ACTION_VIEW, uri))
    }

    override fun buildOpenUri(params: JumpParams): Uri = Uri.parse(params.deepLink.url)

    override fun canOpenUrl(url: String): Boolean {
        val scheme = Uri.parse(url).scheme
        return url.startsWith("//") || scheme == SmartRouter.SCHEME || scheme == "http" || scheme == "https"
    }

    override fun openUrl(context: Context, url: String): Boolean {
        if (!canOpenUrl(url)) {
            return false
        }
        val scheme = Uri.parse(url).scheme
        val route = if (scheme == "http" || scheme == "https") {
            "aweme://webview/?url=" + Uri.encode(url)
        } else {
            url
        }
        return SmartRouter.buildRoute(context, route).open()
    }
}
