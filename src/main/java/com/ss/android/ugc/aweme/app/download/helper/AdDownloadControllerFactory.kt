package com.ss.android.ugc.aweme.app.download.helper

import com.ss.android.downloadad.api.download.AdDownloadController
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

/** How an ad's download runs: the ad's link and download modes, and whether it may run twice. */
object AdDownloadControllerFactory {
    @JvmStatic
    fun create(rawAd: AwemeRawAd): AdDownloadController = AdDownloadController.Builder()
        .setLinkMode(rawAd.linkMode)
        .setDownloadMode(rawAd.downloadMode)
        .setIsEnableMultipleDownload(rawAd.isSupportMultiple)
        .setIsEnableBackDialog(!rawAd.isDisableDownloadDialog)
        .build()
}
