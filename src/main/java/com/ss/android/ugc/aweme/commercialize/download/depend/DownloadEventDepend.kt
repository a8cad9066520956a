package com.ss.android.ugc.aweme.commercialize.download.depend

import android.content.Context
import com.ss.android.download.api.config.DownloadHostCallbacks
import com.ss.android.download.api.config.IUrlHandler
import com.ss.android.download.api.model.AppInfo
import com.ss.android.downloadad.api.download.AdDownloadModel
import com.ss.android.ugc.appdownload.api.callback.AppDownloadController
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.json.JSONObject

/**
 * The app's part of the app download service: the downloader's monitor events go to AppLog
 * (through DownloadMonitorLogSender), URLs open through the router, files are shared through the
 * app's file provider. Ad download models come from the ad download service, not from here.
 */
class DownloadEventDepend : AppDownloadController {
    override fun createDownloadModel(context: Context, ad: AwemeRawAd?, needWifi: Boolean, downloadUrl: String?): AdDownloadModel? = null

    override fun getDownloadMonitorListener(): DownloadHostCallbacks.MonitorListener =
        DownloadHostCallbacks.MonitorListener { event: String, data: JSONObject? ->
            DownloadMonitorLogSender().sendMonitorLog(event, data ?: JSONObject())
        }

    override fun getAppInfo(): AppInfo = AppInfo.Builder().appName("aweme").build()

    override fun getFileProviderAuthority(): String = "com.ss.android.ugc.aweme.fileprovider"

    override fun getUrlHandler(): IUrlHandler = SmartRouterUrlHandler
}
