/*
 * Checks that the download event sender turns an ad's download start into AppLog output. Reading
 * ttDownloader from the service built with createIAppDownloadServicebyMonsterPlugin(false) is done
 * only for its side effect, after which DownloadInitHelper must hold an event sender. A started
 * event whose extra object wraps the raw ad, a refer and extra JSON must log the refer, the extra
 * key and the ad's click track URL.
 */
package com.ss.android.ugc.aweme.commercialize.download.depend

import com.ss.android.download.api.model.DownloadEventModel
import com.ss.android.ugc.appdownload.api.service.IAppDownloadService
import com.ss.android.ugc.appdownload.impl.AppDownloadServiceImpl
import com.ss.android.ugc.appdownload.impl.DownloadInitHelper
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commercialize.model.AdDownloadEventExtra
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The download SDK's events of an ad's download become the ad's click and track-URL logs. */
@RunWith(RobolectricTestRunner::class)
class AdDownloadEventHandlerTest {
    @Test
    fun aDownloadClickIsLoggedWithItsReferAndTrackUrls() {
        (AppDownloadServiceImpl.createIAppDownloadServicebyMonsterPlugin(false) as IAppDownloadService).ttDownloader
        // The !! fails here if the call above did not register a sender.
        val handler = DownloadInitHelper.getInstance().eventSender!!
        val rawAd = AwemeRawAd().apply {
            creativeId = 12L
            logExtra = "lx"
            clickTrackUrlList = UrlModel().apply { urlList = listOf("https://track.example/c") }
        }
        // Clearing first means the checks see only the logs of this one event.
        ShadowLog.clear()
        handler.onDownloadStarted(DownloadEventModel("draw_ad", "click", 12L, true, JSONObject()).apply {
            extraObject = AdDownloadEventExtra(rawAd, "download_bar", JSONObject().put("scene", "feed"))
        })
        val logs = ShadowLog.getLogsForTag("AppLog").joinToString { it.msg }
        assertTrue(logs, logs.contains("download_bar") && logs.contains("scene"))
        assertTrue(logs, logs.contains("https://track.example/c"))
    }
}
