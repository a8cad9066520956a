/*
 * Applies only when the click has a mini-app url, and returns whatever the mini-app service's open
 * call returns.
 */
package com.ss.android.ugc.aweme.commercialize.utils.router.handler

import com.ss.android.ugc.aweme.miniapp_api.services.MiniAppServiceProxy

/** Opens the ad's mini app. */
class AppBrandHandler : AdRouteHandler() {
    override fun isComplete(): Boolean = !params.mpUrl.isNullOrEmpty()

    override fun execute(): Boolean =
        MiniAppServiceProxy.inst().service.openMiniApp(context, params.mpUrl, params.extraParams)
}
