package com.ss.android.ugc.aweme.app.download.ad

import com.ss.android.downloadad.api.download.AdDownloadEventConfig
import org.json.JSONObject

/** The download event settings of an app download that a landing page starts. */
object JsAppAd {
    /** Its events go out under the tag (v3 form), with the extra JSON as the event's extra object. */
    @JvmStatic
    fun createDetailDownloadEventConfig(tag: String, extra: JSONObject?): AdDownloadEventConfig =
        AdDownloadEventConfig.Builder()
            .setClickButtonTag(tag)
            .setClickItemTag(tag)
            .setClickStartTag(tag)
            .setClickPauseTag(tag)
            .setClickContinueTag(tag)
            .setClickInstallTag(tag)
            .setClickOpenTag(tag)
            .setIsEnableClickEvent(true)
            .setIsEnableV3Event(true)
            .setExtraEventObject(extra)
            .build()
}
