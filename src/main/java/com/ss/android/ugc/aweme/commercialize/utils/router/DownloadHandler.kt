/*
 * Starts an app ad's download through the download service. It applies only to app ads with a
 * download url. execute binds a download model built from the ad's raw ad to the downloader under
 * this handler's hashCode, then asks the downloader to act on the url with the ad's id. It returns
 * true once that call is made, without waiting on the download.
 */
package com.ss.android.ugc.aweme.commercialize.utils.router

import android.content.Context
import com.ss.android.ugc.appdownload.api.service.IAppDownloadService
import com.ss.android.ugc.appdownload.impl.AppDownloadServiceImpl
import com.ss.android.ugc.aweme.commercialize.utils.router.handler.AdRouteHandler

/** Starts the download of an app ad's app. */
class DownloadHandler(context: Context) : AdRouteHandler() {
    init {
        this.context = context
    }

    /**
     * A non-app ad, or a null or empty url, leaves the click to the other handlers.
     */
    override fun isComplete(): Boolean = params.isAppAd && !params.downloadData.downloadUrl.isNullOrEmpty()

    override fun execute(): Boolean {
        // With no service, nothing starts and the result is false.
        val service = AppDownloadServiceImpl.createIAppDownloadServicebyMonsterPlugin(false) as IAppDownloadService? ?: return false
        // The download model is built from the raw ad, so a missing one also gives false.
        val rawAd = params.aweme?.awemeRawAd ?: return false
        val url = params.downloadData.downloadUrl
        // The model is bound first, keyed by this handler's hashCode, and the action follows.
        service.ttDownloader.bind(context, hashCode(), null, service.downloadDepend.createDownloadModelWithAppData(rawAd, null))
        service.ttDownloader.action(url, params.ad.id, 2, null, null)
        return true
    }
}
