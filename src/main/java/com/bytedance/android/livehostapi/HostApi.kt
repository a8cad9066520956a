package com.bytedance.android.livehostapi

/**
 * The host's APIs for the live SDK, filled by the app's start.
 */
class HostApi private constructor() {
    /** The live ad host: where the stamp API lives. */
    var liveAd: IHostLiveAd? = null

    /** The host's identity checks (OCR, face liveness, real-name confirmation). */
    var ocrApi: com.bytedance.android.livehostapi.business.IHostOCRApiProxy? = null

    /**
     * Makes the host's web view for a live page (LiveHostWebView), which binds itself to the page's
     * lifecycle: so the page is a lifecycle owner.
     */
    var hostWebView: ((androidx.fragment.app.FragmentActivity) -> com.bytedance.android.livehostapi.foundation.webview.HostWebView)? = null

    interface IHostLiveAd {
        val hostDomain: String
    }

    companion object {
        private val INSTANCE = HostApi()

        @JvmStatic
        fun get(): HostApi = INSTANCE
    }
}
