package com.ss.android.sdk.activity.ad

import com.ss.android.downloadad.api.download.AdDownloadModel

/** An app ad that a web page offers for download. */
class WebAppAd {
    companion object {
        /** The download model of the ad's app; a creative id that is no number gives 0. */
        @JvmStatic
        fun createDownloadModel(creativeId: String, groupId: String, logExtra: String?, downloadUrl: String?, packageName: String?,
                                appName: String?, openUrl: String?, quickAppUrl: String?): AdDownloadModel =
            AdDownloadModel.Builder()
                .setIsAd(true)
                .setAdId(creativeId.toLongOrNull() ?: 0L)
                .setLogExtra(logExtra)
                .setDownloadUrl(downloadUrl)
                .setPackageName(packageName)
                .setAppName(appName)
                .setExtra(org.json.JSONObject().put("group_id", groupId).put("open_url", openUrl.orEmpty())
                    .put("quick_app_url", quickAppUrl.orEmpty()))
                .build()
    }
}
