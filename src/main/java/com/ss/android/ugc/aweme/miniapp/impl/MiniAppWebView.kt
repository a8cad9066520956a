/*
 * Implements the mini app IWebView on top of a CrossPlatformWebView built for the given activity.
 * On construction the view is set up through CommercializeWebViewHelper with the lifecycle owner
 * and params. It is given a status object that passes page, HTTP, network and SSL events to the
 * optional IWebViewStatus. Host lifecycle calls reach the web view together with that same
 * activity. Chrome events can be hooked on later through setWebChromeStatus.
 */
package com.ss.android.ugc.aweme.miniapp.impl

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
import com.ss.android.ugc.aweme.commercialize.utils.CommercializeWebViewHelper
import com.ss.android.ugc.aweme.crossplatform.platform.webview.SingleWebViewStatus
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView
import com.ss.android.ugc.aweme.miniapp_api.listener.IWebChromeStatus
import com.ss.android.ugc.aweme.miniapp_api.listener.IWebView
import com.ss.android.ugc.aweme.miniapp_api.listener.IWebViewStatus

class MiniAppWebView(
    @JvmField val activity: Activity, @JvmField val params: Bundle,
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val webViewStatus: IWebViewStatus?
) : IWebView {

    /**
     * Property initializers and init blocks run from top to bottom, so this view must be declared
     * above init, which hands it to the helper.
     */
    private val webView: CrossPlatformWebView = CrossPlatformWebView(activity)

    init {
        // Forwards the web view callbacks to the optional status listener.
        CommercializeWebViewHelper.create(webView, object : SingleWebViewStatus {
            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                url: String?
            ): Boolean {
                // Returns false every time and never calls webViewStatus, so decisions on
                // overriding URLs are not passed to the listener.
                return false
            }

            override fun onReceivedHttpError(
                webView: WebView?,
                httpErrorRequest: WebResourceRequest?,
                httpErrorResponse: WebResourceResponse?
            ) {
                webViewStatus?.onReceivedHttpError(webView, httpErrorRequest, httpErrorResponse)
            }

            // This overload takes the error code, description and failing URL form; the one below
            // takes request and error objects, and each forwards to the matching listener
            // overload.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                webViewStatus?.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                webViewStatus?.onPageFinished(webView, url)
            }

            override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
                webViewStatus?.onPageStarted(webView, url, bitmap)
            }

            // The handler is passed to the listener along with the error, so any choice about the
            // handler is left to webViewStatus.
            override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
                webViewStatus?.onReceivedSslError(webView, sslErrorHandler, sslError)
            }

            override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?) {
                webViewStatus?.onReceivedError(webView, webResourceRequest, webResourceError)
            }
        }, lifecycleOwner, activity, params)
    }

    /**
     * A null URL returns early instead of reaching the web view.
     */
    override fun loadUrl(urlInput: String?) {
        if (urlInput == null) {
            return
        }
        webView.loadUrl(urlInput)
    }

    /**
     * Wraps the status in a ChromeStatusBridge and adds it to the web layer's registry. If the
     * layer or registry is absent, nothing is registered. Each call adds another bridge, even one
     * that wraps null.
     */
    override fun setWebChromeStatus(webChromeStatus: IWebChromeStatus?) {
        webView.getComponent(CrossPlatformWebLayer::class.java)?.getChromeStatusRegistry()
            ?.addOnWebChromeStatus(ChromeStatusBridge(webChromeStatus))
    }

    /**
     * Each lifecycle method passes the activity given at construction, so the web view stays tied
     * to that one activity.
     */
    override fun onCreate() {
        webView.onCreate(activity)
    }

    override fun onResume() {
        webView.onResume(activity)
    }

    override fun onPause() {
        webView.onPause(activity)
    }

    override fun onDestroy() {
        webView.onDestroy(activity)
    }


    /**
     * Returns the web view itself for the host to place in its layout.
     */
    override fun getView(): View {
        return webView
    }

}
