package com.ss.android.ugc.aweme.commercialize.utils.router.handler

import android.content.Context
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.commercialize.base_runtime.jump.BrowserJumpAction
import com.ss.android.ugc.commercialize.base_runtime.jump.JumpParams
import com.ss.android.ugc.aweme.commercialize.utils.router.AdDownloadParams

/**
 * One way an ad click can open: the router gives it the click's context and params, asks whether
 * it applies (isComplete) and then runs it; execute is true when it opened something.
 */
abstract class AdRouteHandler {
    lateinit var context: Context
    lateinit var params: AdDownloadParams

    abstract fun execute(): Boolean

    /** Whether the click's params hold what this handler needs. */
    open fun isComplete(): Boolean = true

    open fun onExecuted(result: Boolean, params: AdDownloadParams) {
    }

    /** Opens a link through the app's routes (other apps' schemes open their app). */
    protected fun open(url: String?): Boolean = !url.isNullOrEmpty() && SmartRouter.buildRoute(context, url).open()

    /**
     * Opens an ad's deep link: the app's own routes through the router, another app's link through
     * the browser jump (the jump depend adds its back URL and the ad's video id).
     */
    protected fun openDeepLink(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        if (url.startsWith("//") || android.net.Uri.parse(url).scheme == SmartRouter.SCHEME) return open(url)
        val jump = BrowserJumpAction()
        jump.context = context
        jump.params = JumpParams(JumpParams.Link(url),
            adInfo = JumpParams.AdInfo(params.ad.id, params.ad.logExtra, params.ad.groupId, params.ad.adType, params.ad.adSystemOrigin, params.aweme),
            openUrlInfo = JumpParams.OpenUrlInfo(url, params.tag),
            eventInfo = JumpParams.EventInfo(params.label.orEmpty()))
        return jump.canHandle() && jump.handle()
    }

    /** Opens a web page in the app's web view. */
    protected fun openWeb(url: String?, title: String?): Boolean = !url.isNullOrEmpty() &&
        SmartRouter.buildRoute(context, "aweme://webview/?url=" + android.net.Uri.encode(url)).withParam("title", title).open()
}
