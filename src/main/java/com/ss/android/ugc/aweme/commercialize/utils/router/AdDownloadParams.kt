package com.ss.android.ugc.aweme.commercialize.utils.router

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams

/** What an ad click opens (its open, mini-app and web links) and the ad that it reports for. */
class AdDownloadParams {
    @JvmField val config = AdRequestConfig()
    @JvmField var openUrl: String? = null
    @JvmField var mpUrl: String? = null
    @JvmField var webUrl: String? = null
    @JvmField var webTitle: String? = null
    @JvmField var adId: Long = 0
    @JvmField var logExtra: String? = null
    @JvmField var tag: String? = null
    @JvmField var extraParams: ExtraParams? = null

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

        fun openUrl(url: String?) = apply { params.openUrl = url }
        fun mpUrl(url: String?) = apply { params.mpUrl = url }
        fun webUrl(url: String?) = apply { params.webUrl = url }
        fun webTitle(title: String?) = apply { params.webTitle = title }
        fun adId(id: Long?) = apply { params.adId = id ?: 0 }
        fun logExtra(logExtra: String?) = apply { params.logExtra = logExtra }
        fun tag(tag: String?) = apply { params.tag = tag }
        fun extraParams(extraParams: ExtraParams?) = apply { params.extraParams = extraParams }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }
}
