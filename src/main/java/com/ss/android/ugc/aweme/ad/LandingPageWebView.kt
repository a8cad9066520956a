/*
 * Adapts a CrossPlatformWebView to the LandingPageView contract. createView builds the web view
 * and keeps it with its context. bind hands that web view to CommercializeWebViewHelper together
 * with a StatusWebViewClient. The setters attach touch, scroll and page listeners through the
 * view's CrossPlatformWebLayer delegate. Three nested adapters turn the web view's callbacks into
 * the landing-page interfaces and drop events whose required arguments arrive as null. createView
 * must run before the other LandingPageWebView methods, because they read the lateinit webView and
 * bind also reads the stored context.
 */
package com.ss.android.ugc.aweme.ad

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.utils.CommercializeWebViewHelper
import com.ss.android.ugc.aweme.crossplatform.platform.webview.SingleWebViewStatus
import com.ss.android.ugc.aweme.crossplatform.platform.webview.WebChromeListener
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView
import com.ss.android.ugc.aweme.crossplatform.view.ScrollChangeListener
import com.ss.android.ugc.aweme.live_ad.landing_page.LandingPageView
import com.ss.android.ugc.aweme.live_ad.landing_page.ScrollListener
import com.ss.android.ugc.aweme.live_ad.landing_page.WebErrorCallback
import com.ss.android.ugc.aweme.live_ad.landing_page.WebPageCallback

// LandingPageView 的 WebView 实现
class LandingPageWebView : LandingPageView {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun setTouchListener(listener: View.OnTouchListener) {
        // If PatchProxy reports the call as supported, the method returns before its own body
        // runs. The number passed is different for each method in this file.
        if (PatchProxy.proxy(
                arrayOf(
                    listener
                ), this, changeQuickRedirect, false, 51811
            ).isSupported
        )
            return

        webView.setWebViewTouchListener(listener)
    }

    override fun setWebClientConfig(scrollListener: ScrollListener) {
        if (PatchProxy.proxy(
                arrayOf(
                    scrollListener
                ), this, changeQuickRedirect, false, 51815
            ).isSupported
        )
            return

        // The scroll listener is wrapped so the layer's ScrollChangeListener calls reach the
        // landing page's ScrollListener with the same four coordinates.
        webView.getLayer(CrossPlatformWebLayer::class.java).delegate.setWebScrollListener(
            ScrollListenerAdapter(
                scrollListener
            )
        )
    }

    override fun setPageCallback(callback: WebPageCallback) {
        if (PatchProxy.proxy(
                arrayOf(
                    callback
                ), this, changeQuickRedirect, false, 51814
            ).isSupported
        )
            return

        // The adapter turns each received title into an onUrlChanged call on the given callback.
        webView.getLayer(CrossPlatformWebLayer::class.java)
            .delegate.addOnWebChromeStatus(ChromeClientAdapter(callback))
    }

    override fun loadUrl(url: String) {
        if (PatchProxy.proxy(
                arrayOf(
                    url
                ), this, changeQuickRedirect, false, 51810
            ).isSupported
        )
            return

        webView.loadUrl(url)
    }

    /**
     * Only createView sets this. bind casts it to Activity, so the context given to createView
     * must be an Activity or bind throws ClassCastException.
     */
    private lateinit var context: Context
    /**
     * Assigned in createView, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webView: CrossPlatformWebView

    // 创建底页内部的 WebView
    override fun createView(context: Context): View {
        val proxy = PatchProxy.proxy(
            arrayOf(
                context
            ), this, changeQuickRedirect, false, 51813
        )
        // When the proxy handles the call, its result is returned as the view, and neither context
        // nor webView is assigned here.
        if (proxy.isSupported) {
            return proxy.result as View
        } else {
            // The context is stored before returning so that bind can pass it to the helper later
            // as the Activity.
            this.context = context
            webView = CrossPlatformWebView(context)
            return webView
        }
    }

    // 配置底页内部的 WebView
    override fun bind(args: Bundle, errorCallback: WebErrorCallback, lifecycleOwner: LifecycleOwner) {
        if (PatchProxy.proxy(
                arrayOf(
                    args, errorCallback, lifecycleOwner
                ), this, changeQuickRedirect, false, 51812
            ).isSupported
        )
            return

        // The error callback is wrapped in StatusWebViewClient before it is handed to the helper
        // together with the stored webView, the lifecycle owner and the arguments.
        CommercializeWebViewHelper.create(
            webView, StatusWebViewClient(errorCallback), lifecycleOwner, context as Activity, args
        )
    }

    // webView 的 clientCallback 适配器
    class StatusWebViewClient(private val callback: WebErrorCallback) : SingleWebViewStatus {
        /**
         * Each nested class keeps its own redirect field, separate from the outer class's.
         */
        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Always returns false, and unlike the other overrides it does not consult PatchProxy.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return false
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            if (PatchProxy.proxy(
                    arrayOf(
                        view, request, errorResponse
                    ), this, changeQuickRedirect, false, 51801
                ).isSupported
            )
                return
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            if (PatchProxy.proxy(
                    arrayOf(
                        view, handler, error
                    ), this, changeQuickRedirect, false, 51800
                ).isSupported
            )
                return
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            if (PatchProxy.proxy(
                    arrayOf(
                        view, url, favicon
                    ), this, changeQuickRedirect, false, 51802
                ).isSupported
            )
                return
        }

        override fun onReceivedResourceError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            if (PatchProxy.proxy(
                    arrayOf(
                        view, request, error
                    ), this, changeQuickRedirect, false, 51799
                ).isSupported
            )
                return

            // The elvis returns are checked left to right, and any null among view, request and
            // error means the callback is never called. For example, a non-null view with a null
            // request returns before error is even checked.
            callback.onReceivedResourceError(view ?: return, request ?: return, error ?: return)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            if (PatchProxy.proxy(
                    arrayOf(
                        view, url
                    ), this, changeQuickRedirect, false, 51803
                ).isSupported
            )
                return
            // A null view drops the event, while a null URL is passed on as an empty string.
            callback.onPageFinished(view ?: return, url.orEmpty())
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            if (PatchProxy.proxy(
                    arrayOf(
                        view, errorCode, description, failingUrl
                    ), this, changeQuickRedirect, false, 51804
                ).isSupported
            )
                return
            // Only the view is required. A null description or failing URL becomes an empty
            // string, and errorCode is passed unchanged.
            callback.onReceivedError(view ?: return, errorCode, description.orEmpty(), failingUrl.orEmpty())
        }
    }

    // scrollListener 的适配器
    class ScrollListenerAdapter(private val scrollListener: ScrollListener?) : ScrollChangeListener {
        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * The listener may be null, in which case scroll changes are silently dropped. Otherwise
         * the four values go through unchanged.
         */
        override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            if (PatchProxy.proxy(
                    arrayOf(
                        scrollX, scrollY, oldScrollX, oldScrollY
                    ), this, changeQuickRedirect, false, 51805
                ).isSupported
            )
                return
            scrollListener?.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        }

    }

    // pageCallback 的适配器
    class ChromeClientAdapter(private val pageCallback: WebPageCallback) : WebChromeListener {
        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (PatchProxy.proxy(
                    arrayOf(
                        view, newProgress
                    ), this, changeQuickRedirect, false, 51806
                ).isSupported
            )
                return
        }

        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
            if (PatchProxy.proxy(
                    arrayOf(
                        view, callback
                    ), this, changeQuickRedirect, false, 51807
                ).isSupported
            )
                return
        }

        override fun onHideCustomView() {
            if (PatchProxy.proxy(
                    emptyArray(), this, changeQuickRedirect, false, 51808
                ).isSupported
            )
                return
        }

        /**
         * The title itself is not forwarded, only the view's current url. If the view has no url
         * yet, nothing is sent.
         */
        override fun onReceivedTitle(view: WebView, title: String) {
            if (PatchProxy.proxy(
                    arrayOf(
                        view, title
                    ), this, changeQuickRedirect, false, 51809
                ).isSupported
            )
                return

            // A new title comes with each page: the page's URL is told with it.
            pageCallback.onUrlChanged(view, view.url ?: return)
        }
    }
}
