package com.ss.android.ugc.aweme.commercialize.utils.router.handler

/**
 * Opens the ad's landing page (the ad's own page first, else its fallback page). An app ad that
 * downloads without its page goes on to the download.
 */
class LynxAdHandler : AdRouteHandler() {
    override fun isComplete(): Boolean = !(params.isAppAd && params.downloadMode == 1) &&
        (!params.webUrl.isNullOrEmpty() || !params.secondaryWebUrl.isNullOrEmpty())

    override fun execute(): Boolean = openWeb(params.webUrl, params.webTitle) ||
        openWeb(params.secondaryWebUrl, params.secondaryWebTitle)
}
