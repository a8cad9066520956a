package com.ss.android.ugc.aweme.app.download.helper

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.download.api.download.DownloadEventConfig
import com.ss.android.downloadad.api.download.AdDownloadEventConfig
import com.ss.android.ugc.aweme.commercialize.model.AdDownloadEventExtra
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

/** The event settings of an ad's download: its clicks tagged with the tag, the ad handed back with each event. */
object AdDownloadEventHelper {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun createEventConfig(tag: String, rawAd: AwemeRawAd): DownloadEventConfig = AdDownloadEventConfigFactory.getInstance()
        .build(AdDownloadEventConfig.Builder().setClickButtonTag(tag).setClickItemTag(tag).setIsEnableV3Event(false)
            .setExtraEventObject(rawAd), tag)

    /** The same, with the event's refer (extraTag) handed back with the ad. */
    @JvmStatic
    fun createEventConfigWithTag(tag: String, rawAd: AwemeRawAd, extraTag: String?): DownloadEventConfig =
        AdDownloadEventConfigFactory.getInstance().build(AdDownloadEventConfig.Builder().setClickButtonTag(tag)
            .setClickItemTag(tag).setIsEnableV3Event(false).setExtraEventObject(AdDownloadEventExtra(rawAd, extraTag, null)), tag)
}
