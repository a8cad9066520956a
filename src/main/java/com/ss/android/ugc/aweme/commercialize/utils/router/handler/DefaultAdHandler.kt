package com.ss.android.ugc.aweme.commercialize.utils.router.handler

import com.ss.android.ugc.aweme.commercialize.AdServices

/**
 * Runs first for every click: it logs the click under its label (with its source) and sends the
 * ad's click tracking, and leaves the opening to the handlers after it.
 */
class DefaultAdHandler : AdRouteHandler() {
    override fun isComplete(): Boolean = params.ad.id != 0L

    override fun execute(): Boolean {
        AdServices.getEventLogger().logClick(context, params.ad.id.toString(),
            params.config.source ?: params.label ?: "", params.ad.logExtra)
        AdServices.getTrackSender().sendClickTrack(params.aweme?.awemeRawAd?.clickTrackUrlList, params.ad.id, params.ad.logExtra)
        return false
    }
}
