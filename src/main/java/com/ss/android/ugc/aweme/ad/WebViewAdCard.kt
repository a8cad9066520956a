/*
 * Shows a live-ad card as a CrossPlatformWebView and connects it to the live host. createView must
 * run first, since it sets the lateinit webView and context that bind and setCardTitle read.
 * Status, events and logs are forwarded to liveHostAdDepend on the object that
 * LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin returns. Card events arriving on
 * EventBus2 reach the listener through a single AdCardEventHandler kept in eventHandler.
 * WebViewClientAdapter relays page-finished and error callbacks to the WebErrorCallback passed to
 * bind. Every method first offers a Robust patch in changeQuickRedirect the chance to replace it.
 */
package com.ss.android.ugc.aweme.ad

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.utils.CommercializeWebViewHelper
import com.ss.android.ugc.aweme.crossplatform.platform.webview.SingleWebViewStatus
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView
import com.ss.android.ugc.aweme.crossplatform.view.WebViewHost
import com.ss.android.ugc.aweme.live.LiveHostOuterService
import com.ss.android.ugc.aweme.live_ad.ad_card.CardDataListener
import com.ss.android.ugc.aweme.live_ad.ad_card.LiveAdCardView
import com.ss.android.ugc.aweme.live_ad.landing_page.WebErrorCallback
import com.ss.android.ugc.aweme.utils.EventBus2

class WebViewAdCard : LiveAdCardView {
    override fun createView(context: android.content.Context?): android.view.View {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>(context)
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51796)
        if (proxyResult.isSupported) {
            return proxyResult.result as android.view.View
        }
        // A null context throws here. bind later casts this context to Activity, so it must be an
        // Activity for binding to work.
        this.context = context!!
        webView = CrossPlatformWebView(context)
        return webView
    }

    override fun setStatus(status: Int): Unit {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>(status)
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51792)
        if (proxyResult.isSupported) {
            return
        }
        // createILiveHostOuterServicebyMonsterPlugin is called anew on every forward, and no
        // reference is kept here.
        LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false).liveHostAdDepend.setStatus(status)
    }

    override fun sendEvent(status: Int, json: org.json.JSONObject): Unit {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>(status,json)
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51797)
        if (proxyResult.isSupported) {
            return
        }
        LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false).liveHostAdDepend.sendEvent(status, json)
    }

    override fun bind(args: Bundle?, errorCallback: WebErrorCallback?, lifecycleOwner: LifecycleOwner?): Unit {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>(args,errorCallback,lifecycleOwner)
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51795)
        if (proxyResult.isSupported) {
            return
        }
        // errorCallback must be non-null, and webView must implement WebViewHost for the cast. The
        // adapter built here is what routes page errors back to errorCallback.
        CommercializeWebViewHelper.create(webView as WebViewHost, WebViewClientAdapter(errorCallback!!) as SingleWebViewStatus, lifecycleOwner, context as android.app.Activity, args)
    }

    override fun setListener(listener: CardDataListener?): Unit {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>(listener)
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51791)
        if (proxyResult.isSupported) {
            return
        }
        // A new handler is registered only when none exists or the old one has been unregistered.
        // Calling again with a different listener while one is registered therefore keeps the
        // first listener.
        if (eventHandler == null || !EventBus2.isRegistered(eventHandler)) {
            val handler = AdCardEventHandler(listener!!)
            EventBus2.register(handler)
            eventHandler = handler
        }
    }

    override fun setCardTitle(url: String?): Unit {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>(url)
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51793)
        if (proxyResult.isSupported) {
            return
        }
        // The given string is loaded into the web view as a URL.
        webView.loadUrl(url)
    }

    override fun sendLog(code: String?, json: String?): Unit {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>(code,json)
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51798)
        if (proxyResult.isSupported) {
            return
        }
        // A null code is sent as an empty string, and json is passed as given.
        LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false).liveHostAdDepend.sendLog(code.orEmpty(), json)
    }

    override fun removeListener(listener: CardDataListener?): Unit {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>(listener)
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51794)
        if (proxyResult.isSupported) {
            return
        }
        // The argument is ignored. Whatever handler is stored gets unregistered, and the field is
        // cleared so the next setListener registers afresh.
        if (EventBus2.isRegistered(eventHandler)) {
            EventBus2.unregister(eventHandler)
        }
        eventHandler = null
    }

    private lateinit var webView: CrossPlatformWebView
    /**
     * Null until setListener runs, and null again after removeListener.
     */
    private var eventHandler: AdCardEventHandler? = null
    private lateinit var context: android.content.Context
    /**
     * Adapts SingleWebViewStatus callbacks to the WebErrorCallback. Page finish and two error
     * kinds are forwarded with nulls filtered out, while the remaining callbacks do nothing beyond
     * the patch check.
     */
    class WebViewClientAdapter : SingleWebViewStatus{
        private lateinit var listener: WebErrorCallback
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Returns false for every URL and, unlike the other callbacks, offers no patch hook.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            var redirect = changeQuickRedirect
            var proxyArgs = arrayOf<Any?>(view,url,favicon)
            val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51788)
            if (proxyResult.isSupported) {
                return
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            var redirect = changeQuickRedirect
            var proxyArgs = arrayOf<Any?>(view,url)
            val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51789)
            if (proxyResult.isSupported) {
                return
            }
            // A null view ends the call without notifying the listener, and a null url is sent as
            // an empty string.
            listener.onPageFinished(view ?: return, url.orEmpty())
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
            var redirect = changeQuickRedirect
            var proxyArgs = arrayOf<Any?>(view,request,response)
            val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51787)
            if (proxyResult.isSupported) {
                return
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: android.webkit.SslErrorHandler?, error: android.net.http.SslError?) {
            var redirect = changeQuickRedirect
            var proxyArgs = arrayOf<Any?>(view,handler,error)
            val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51786)
            if (proxyResult.isSupported) {
                return
            }
        }

        override fun onReceivedResourceError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            var redirect = changeQuickRedirect
            var proxyArgs = arrayOf<Any?>(view,request,error)
            val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51785)
            if (proxyResult.isSupported) {
                return
            }
            // If view, request or error is null, the listener is not called at all.
            listener.onReceivedResourceError(view ?: return, request ?: return, error ?: return)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            var redirect = changeQuickRedirect
            var proxyArgs = arrayOf<Any?>(view,errorCode,description,failingUrl)
            val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51790)
            if (proxyResult.isSupported) {
                return
            }
            // Only a null view suppresses the call. A null description or failingUrl becomes an
            // empty string, and errorCode passes through.
            listener.onReceivedError(view ?: return, errorCode, description.orEmpty(), failingUrl.orEmpty())
        }

        /**
         * The listener is required and set here, so the lateinit field is assigned before any
         * callback runs.
         */
        constructor(listener: WebErrorCallback) {
            this.listener = listener
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
