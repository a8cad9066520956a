package com.ss.android.ugc.aweme.commercialize.utils.router

import android.content.Context
import com.ss.android.ugc.aweme.commercialize.utils.router.handler.AdRouteHandler

/** Opens the ad's deep link (its app, when installed), else its fallback deep link. */
open class OpenUrlHandler(context: Context) : AdRouteHandler() {
    init {
        this.context = context
    }

    override fun isComplete(): Boolean =
        !params.downloadData.openUrl.isNullOrEmpty() || !params.secondaryOpenUrl.isNullOrEmpty()

    override fun execute(): Boolean = openDeepLink(params.downloadData.openUrl) ||
        params.secondaryOpenUrl != params.downloadData.openUrl && openDeepLink(params.secondaryOpenUrl)
}
