package com.ss.android.ugc.aweme.app.download.helper

import com.ss.android.downloadad.api.download.AdDownloadEventConfig

/** Finishes an ad download's event settings: every click of the download is tagged, by default with the tag. */
class AdDownloadEventConfigFactory private constructor() {
    fun build(builder: AdDownloadEventConfig.Builder, tag: String?): AdDownloadEventConfig {
        val config = builder.build()
        if (config.clickButtonTag == null) {
            builder.setClickButtonTag(tag)
        }
        return builder.build()
    }

    companion object {
        private val instance = AdDownloadEventConfigFactory()

        @JvmStatic
        fun getInstance(): AdDownloadEventConfigFactory = instance
    }
}
