/*
 * Ties a live web view to an AndroidX lifecycle. Construction registers the helper as the web
 * view's activity container and as a lifecycle observer. Each lifecycle callback then forwards to
 * WebViewLifecycleDispatcher with the inherited webView. The observer stays registered until
 * ON_DESTROY, which dispatches first and then unregisters.
 */
package com.ss.android.ugc.aweme.live.hostbusiness

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.utils.BaseWebViewHelper
import com.ss.android.ugc.aweme.crossplatform.params.base.CrossPlatformParams
import com.ss.android.ugc.aweme.crossplatform.platform.webview.SingleWebViewStatus
import com.ss.android.ugc.aweme.crossplatform.view.WebViewHost

class LiveWebViewHelper(activity: Activity,
                        crossPlatformWebView: WebViewHost,
                        iSingleWebViewStatus: SingleWebViewStatus,
                        crossPlatformParams: CrossPlatformParams,
                        @JvmField val lifecycleOwner: LifecycleOwner) :
    BaseWebViewHelper(activity, crossPlatformWebView, iSingleWebViewStatus, crossPlatformParams), LifecycleObserver {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        crossPlatformWebView.setCrossPlatformActivityContainer(this)
        // If the owner is already past CREATED when this runs, AndroidX replays the missed events
        // at once, so onCreate and possibly onResume run during construction.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        var patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(emptyArray<Any?>(),this,patchRedirect,false,131503).isSupported) {
            return
        }
        WebViewLifecycleDispatcher.onCreate(webView)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        var patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(emptyArray<Any?>(),this,patchRedirect,false,131502).isSupported) {
            return
        }
        WebViewLifecycleDispatcher.onResume(webView)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause() {
        var patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(emptyArray<Any?>(),this,patchRedirect,false,131505).isSupported) {
            return
        }
        WebViewLifecycleDispatcher.onPause(webView)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        var patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(emptyArray<Any?>(),this,patchRedirect,false,131504).isSupported) {
            return
        }
        WebViewLifecycleDispatcher.onDestroy(webView)
        // Removed after dispatch so the destroy still reaches the web view; no later lifecycle
        // event reaches this helper.
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
