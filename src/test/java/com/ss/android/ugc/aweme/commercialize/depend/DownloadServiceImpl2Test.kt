/*
 * Takes the download depend from the app download service factory and checks the models and event
 * configs it builds from an ad. The download model takes its URL from the app data (b.apk) over
 * the ad's own (a.apk), and its id from creative id 5. The event config uses the given tag for
 * both button and install clicks and carries the ad and the refer in its extra. The patch config
 * uses its own tag.
 */
package com.ss.android.ugc.aweme.commercialize.depend

import com.ss.android.downloadad.api.download.AdDownloadEventConfig
import com.ss.android.ugc.appdownload.api.service.IAppDownloadService
import com.ss.android.ugc.appdownload.impl.AppDownloadServiceImpl
import com.ss.android.ugc.aweme.commercialize.model.AdDownloadEventExtra
import com.ss.android.ugc.aweme.feed.model.AppRawData
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ad download service that the app's start hands the download component. */
@RunWith(RobolectricTestRunner::class)
class DownloadServiceImpl2Test {
    @Test
    fun buildsTheAdsDownloadAndItsEvents() {
        val service = (AppDownloadServiceImpl.createIAppDownloadServicebyMonsterPlugin(false) as IAppDownloadService).downloadDepend!!
        val rawAd = AwemeRawAd().apply {
            creativeId = 5L
            downloadUrl = "https://dl.example/a.apk"
            packageName = "com.example.a"
        }
        val model = service.createDownloadModelWithAppData(rawAd, AppRawData().apply { downloadUrl = "https://dl.example/b.apk" })
        assertEquals("https://dl.example/b.apk", model.downloadUrl)
        assertEquals(5L, model.id)

        val config = service.createEventConfigWithExtra("draw_ad", rawAd, "card", JSONObject().put("k", 1)) as AdDownloadEventConfig
        assertEquals("draw_ad", config.clickButtonTag)
        assertEquals("draw_ad", config.getClickTag("install"))
        val extra = config.extraEventObject as AdDownloadEventExtra
        assertSame(rawAd, extra.rawAd)
        assertEquals("card", extra.refer)
        // The result is comment_first_ad, not the passed x.
        assertEquals("comment_first_ad", service.createPatchEventConfig("x", rawAd).clickButtonTag)
    }
}
