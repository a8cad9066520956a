package com.ss.android.ad.flutter

import android.content.Context
import android.util.Log

/**
 * Stand-in for the Flutter ad SDK's landing-page preloader (the Flutter engine is a host that
 * can't be had): each request is answered at once as not preloaded, and logged (tag AdFlutter).
 */
object AdPreloadRequester {
    /** Told how a preload ended. */
    interface PreloadCallback {
        fun onPreloadResult(success: Boolean, message: String?)
    }

    class AdPreloadRequest(
        val adId: Long?, val renderType: Int, val flutterVersion: String?, val pageDataHash: String?,
        val pageDataUrl: String?, val preloadNetType: Int, val geckoChannels: Array<String>?, val timeoutMillis: Int,
        val callback: PreloadCallback?, val monitorCallback: PreloadCallback?
    )

    @JvmStatic
    fun preload(context: Context?, request: AdPreloadRequest) {
        Log.i("AdFlutter", "preload ${request.adId} ${request.pageDataUrl}: no Flutter engine")
        request.callback?.onPreloadResult(false, "no flutter engine")
        request.monitorCallback?.onPreloadResult(false, "no flutter engine")
    }
}
