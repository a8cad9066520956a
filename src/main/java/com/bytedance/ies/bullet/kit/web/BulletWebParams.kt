/*
 * Lists WebViewClient-style callbacks that the web kit passes on, each with the page's session
 * first. WebKitSession calls onPageStarted, onPageFinished, onReceivedError and onResourceResponse
 * on the package modules, and calls onPageStarted, onPageFinished and the request form of
 * shouldOverrideUrlLoading on the provider's params.
 */
package com.bytedance.ies.bullet.kit.web

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

/**
 * WebViewClient's callbacks as the web kit hands them on, each with the page's session.
 */
interface BulletWebParams {
    /**
     * Gets WebView's deprecated code-and-description error form, which the session passes to the
     * modules but not to the provider.
     */
    fun onReceivedError(kitContainerApi: KitContainerApi, errorCode: Int, description: String?, failingUrl: String?)
    fun onReceivedHttpAuthRequest(kitContainerApi: KitContainerApi, handler: HttpAuthHandler?, host: String?, realm: String?)
    fun onReceivedSslError(kitContainerApi: KitContainerApi, handler: SslErrorHandler?, error: SslError?)
    fun onReceivedHttpError(kitContainerApi: KitContainerApi, request: WebResourceRequest?, errorResponse: WebResourceResponse?)
    /**
     * The session sends WebView's HTTP errors here as a WebRequest and WebResponse pair, not
     * through onReceivedHttpError.
     */
    fun onResourceResponse(kitContainerApi: KitContainerApi, request: WebRequest?, response: WebResponse?)
    fun onLoadResource(kitContainerApi: KitContainerApi, url: String?)
    fun onPageStarted(kitContainerApi: KitContainerApi, url: String?, favicon: Bitmap?)
    fun onRenderProcessGone(kitContainerApi: KitContainerApi, detail: RenderProcessGoneDetail?): Boolean
    /**
     * Returning true stops WebView loading the URL; the session asks only the provider's params,
     * and a null answer counts as false.
     */
    fun shouldOverrideUrlLoading(kitContainerApi: KitContainerApi, request: WebRequest?): Boolean
    fun shouldInterceptRequest(kitContainerApi: KitContainerApi, request: WebRequest?): WebResourceResponse?
    fun shouldOverrideUrlLoading(kitContainerApi: KitContainerApi, url: String?): Boolean
    fun shouldInterceptRequest(kitContainerApi: KitContainerApi, url: String?): WebResourceResponse?
    fun onPageFinished(kitContainerApi: KitContainerApi, url: String?)
}
