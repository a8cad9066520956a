package com.ss.android.ugc.aweme.commercialize.utils.router

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams

/** What an ad click opens (its open, mini-app and web links) and the ad that it reports for. */
class AdDownloadParams {
    @JvmField val config = AdRequestConfig()
    @JvmField val adData = AdData()
    @JvmField val downloadData = DownloadData()
    @JvmField var mpUrl: String? = null
    @JvmField var webUrl: String? = null
    @JvmField var webTitle: String? = null
    @JvmField var tag: String? = null
    @JvmField var extraParams: ExtraParams? = null

    /** The ad that the click reports for. */
    class AdData {
        @JvmField var creativeId: Long = 0
        @JvmField var logExtra: String? = null
        @JvmField var groupId: Long = 0
        @JvmField var adType: Int = 0
        @JvmField var adSystemOrigin: Int = 0
    }

    /** The ad's app: its package and name, its open link and where it downloads from. */
    class DownloadData {
        @JvmField var packageName: String? = null
        @JvmField var appName: String? = null
        @JvmField var openUrl: String? = null
        @JvmField var quickAppUrl: String? = null
        @JvmField var downloadUrl: String? = null
    }

    /** Where the click comes from, and whether the router reports it under that source. */
    class AdRequestConfig {
        @JvmField var source: String? = null
        @JvmField var useSource = false

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    class AdRequestBuilder {
        @JvmField val params = AdDownloadParams()

        fun openUrl(url: String?) = apply { params.downloadData.openUrl = url }
        fun mpUrl(url: String?) = apply { params.mpUrl = url }
        fun webUrl(url: String?) = apply { params.webUrl = url }
        fun webTitle(title: String?) = apply { params.webTitle = title }
        fun adId(id: Long?) = apply { params.adData.creativeId = id ?: 0 }
        fun logExtra(logExtra: String?) = apply { params.adData.logExtra = logExtra }
        fun tag(tag: String?) = apply { params.tag = tag }
        fun extraParams(extraParams: ExtraParams?) = apply { params.extraParams = extraParams }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }
}
