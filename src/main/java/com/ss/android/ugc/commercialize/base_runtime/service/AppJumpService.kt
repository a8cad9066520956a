package com.ss.android.ugc.commercialize.base_runtime.service

import android.content.Context
import android.net.Uri
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.commercialize.base_runtime.jump.AdJumpDepend
import com.ss.android.ugc.commercialize.base_runtime.jump.BaseJumpAction
import com.ss.android.ugc.commercialize.base_runtime.jump.JumpParams

/**
 * The app's jump service over the app's jump depend: the market and deep links (with their back
 * URL) as the depend handles them, mini apps in the mini-app service, schemes in the app that takes
 * them, web URLs in the cross-platform page.
 */
class AppJumpService(private val depend: AdJumpDepend) : IJumpService {

    override fun openMarket(context: Context, url: String, uri: Uri, params: JumpParams) =
        depend.handleMarketJump(context, url, uri, params)

    override fun buildOpenUri(params: JumpParams): Uri = depend.buildJumpUrl(params)

    override fun canOpenUrl(url: String): Boolean {
        val scheme = Uri.parse(url).scheme
        return url.startsWith("//") || scheme == SmartRouter.SCHEME || scheme == "http" || scheme == "https" ||
            depend.isAppBrandSchema(url)
    }

    override fun openUrl(context: Context, url: String): Boolean {
        if (!canOpenUrl(url)) {
            return false
        }
        val scheme = Uri.parse(url).scheme
        return when {
            depend.isAppBrandSchema(url) -> depend.openMiniApp(context, url)
            scheme == "http" || scheme == "https" ->
                BaseJumpAction.startActivitySafely(context, depend.buildCrossPlatformIntent(context, JumpParams(webUrl = JumpParams.Link(url))))
            else -> depend.openSchemeUrl(context, url)
        }
    }
}
