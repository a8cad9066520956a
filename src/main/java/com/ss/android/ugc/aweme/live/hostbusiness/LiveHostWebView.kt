/*
 * Adapts a lazily built CrossPlatformWebView, created on the given activity, to the HostWebView
 * interface so host code can show, load and observe a web page. The accessors go through
 * getCrossPlatformWebView, so one container backs getView, loadUrl, the touch and scroll listeners
 * and getWebView, which reaches the inner WebView through the CrossPlatformWebLayer. init wires
 * page events to the stored WebViewCallback and hands the view to LiveWebViewHelper with the
 * activity as lifecycle owner. Most methods first ask PatchProxy whether a loaded patch handles
 * the call and, if so, return its result or return early instead of running their own body.
 */
package com.ss.android.ugc.aweme.live.hostbusiness

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import com.bytedance.android.livehostapi.foundation.b.BoundsCallback
import com.bytedance.android.livehostapi.foundation.webview.HostWebView
import com.bytedance.android.livehostapi.foundation.b.WebViewCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.crossplatform.params.base.CrossPlatformParams
import com.ss.android.ugc.aweme.crossplatform.platform.webview.SingleWebViewStatus
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer
import com.ss.android.ugc.aweme.crossplatform.view.ScrollChangeListener

class LiveHostWebView(@JvmField val activity: Activity) : HostWebView {

    companion object {
        // Hot-patch redirects: null unless a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var webViewFactoryRedirect: ChangeQuickRedirect? = null

        @JvmField
        var webViewStatusRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Read each time a page event fires rather than captured in init, so a listener set or
     * replaced after init still gets events; while it is null, events are dropped.
     */
    @JvmField
    var webViewListener: WebViewCallback? = null

    /**
     * Built on first access and reused afterwards; a supported patch result on that first access
     * becomes the cached instance instead of a new CrossPlatformWebView.
     */
    private val lazyWebView: CrossPlatformWebView by lazy {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, webViewFactoryRedirect, false, 131486)
        if (patchResult.isSupported) {
            return@lazy patchResult.result as CrossPlatformWebView
        }
        CrossPlatformWebView(activity)
    }

    /**
     * Single access point for the container; a patch can substitute another instance per call
     * without replacing the cached lazy one.
     */
    private fun getCrossPlatformWebView(): CrossPlatformWebView {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 131494)
        return if (patchResult.isSupported) {
            patchResult.result as CrossPlatformWebView
        } else {
            this.lazyWebView
        }
    }

    /**
     * Returns the container itself, not the inner WebView that getWebView returns.
     */
    override fun getView(): View {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 131500)
        if (patchResult.isSupported) {
            return patchResult.result as View
        }
        return getCrossPlatformWebView()
    }

    override fun init(args: Bundle) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 131498).isSupported) {
            return
        }
        val webView = getCrossPlatformWebView()
        // Adapter given to LiveWebViewHelper; it forwards only the page-started, page-finished and
        // integer-code error events to webViewListener.
        val status = object : SingleWebViewStatus {

            override fun onPageFinished(view: WebView?, url: String?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view, url), this, webViewStatusRedirect, false, 131491).isSupported) {
                    return
                }
                webViewListener?.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view, url, favicon), this, webViewStatusRedirect, false, 131490).isSupported) {
                    return
                }
                webViewListener?.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view, errorCode, description, failingUrl), this, webViewStatusRedirect, false, 131492).isSupported) {
                    return
                }
                webViewListener?.onReceivedError(view, errorCode, description, failingUrl)
            }

            // This request-based overload and the HTTP error handler below run only their patch
            // hook and notify no listener.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view, request, error), this, webViewStatusRedirect, false, 131487).isSupported) {
                    return
                }
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view, request, errorResponse), this, webViewStatusRedirect, false, 131489).isSupported) {
                    return
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view, handler, error), this, webViewStatusRedirect, false, 131488).isSupported) {
                    return
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }
        }
        // The cast throws ClassCastException when the activity is not a LifecycleOwner, so callers
        // must pass one, such as a ComponentActivity.
        val lifecycleOwner = activity as LifecycleOwner
        // Patch hook for building the helper, checked on the helper's companion; when supported,
        // no helper is created and the status adapter is never attached.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, webView, status, args, lifecycleOwner), LiveWebViewHelper.Companion, LiveWebViewHelper.Companion.changeQuickRedirect, false, 131501).isSupported) {
            return
        }
        // Binds the web view to the activity's lifecycle with params built from the arguments
        LiveWebViewHelper(activity, webView, status, CrossPlatformParams.Factory.createForFragment(args), lifecycleOwner)
    }

    override fun setWebViewTouchListener2(listener: View.OnTouchListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 131497).isSupported) {
            return
        }
        this.getCrossPlatformWebView().setWebViewTouchListener(listener)
    }

    /**
     * Plain assignment with no patch hook; the status adapter from init picks up the new value on
     * its next event.
     */
    override fun setWebViewListener(listener: WebViewCallback?) {
        webViewListener = listener
    }

    override fun setScrollListener(callback: BoundsCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, changeQuickRedirect, false, 131496).isSupported) {
            return
        }
        // Wraps the callback so scroll changes of the inner WebView reach it; a null callback
        // yields a wrapper that ignores every event.
        this.getCrossPlatformWebView().getLayer(CrossPlatformWebLayer::class.java).getWebView().setWebScrollListener(LiveWebScrollListener(callback))
    }

    override fun loadUrl(url: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 131495).isSupported) {
            return
        }
        // Loads through the same container instance that getView returns.
        getCrossPlatformWebView().loadUrl(url)
    }

    /**
     * Unlike getView, goes into the CrossPlatformWebLayer to return the underlying WebView that
     * renders the page.
     */
    override fun getWebView(): WebView {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 131499)
        return if (patchResult.isSupported) {
            patchResult.result as WebView
        } else {
            getCrossPlatformWebView().getLayer(CrossPlatformWebLayer::class.java).getWebView()
        }
    }

    /**
     * Bridges the platform ScrollChangeListener to the host BoundsCallback, passing new and old
     * offsets in the same order, e.g. a scroll from (0, 0) to (0, 120) arrives as
     * onBoundsChanged(0, 120, 0, 0).
     */
    private class LiveWebScrollListener(private val callback: BoundsCallback?) : ScrollChangeListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(scrollX, scrollY, oldScrollX, oldScrollY), this, changeQuickRedirect, false, 131493).isSupported) {
                return
            }
            if (callback != null) {
                callback.onBoundsChanged(scrollX, scrollY, oldScrollX, oldScrollY)
            }
        }
    }

}
