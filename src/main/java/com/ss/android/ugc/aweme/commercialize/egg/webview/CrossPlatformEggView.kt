/*
 * Shows an egg whose material is a web page by wrapping a CrossPlatformWebView as an EggMaterial.
 * The constructor builds the web view only when the context is a FragmentActivity. That context is
 * therefore a precondition for getView, loadEgg and loadUrl, which all read the lateinit webView.
 * loadEgg sets up the inner SingleWebView, turns its load events into EggWebCallback calls and
 * hands materialUrl to CommercializeWebViewHelper. loadUrl instead loads materialUrl directly on
 * the wrapper.
 */
package com.ss.android.ugc.aweme.commercialize.egg.webview

import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.egg.material.EggMaterial
import com.ss.android.ugc.aweme.commercialize.egg.view.EggWebCallback
import com.ss.android.ugc.aweme.commercialize.utils.CommercializeWebViewHelper
import com.ss.android.ugc.aweme.crossplatform.platform.webview.SingleWebView
import com.ss.android.ugc.aweme.crossplatform.platform.webview.SingleWebViewStatus
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView

class CrossPlatformEggView(context: Context, private val materialUrl: String) : EggMaterial {
    /**
     * Null when the context is not a FragmentActivity; in that case webView is never initialised.
     */
    private val activity: FragmentActivity?
    private lateinit var webView: CrossPlatformWebView

    init {
        activity = context as? FragmentActivity
        activity?.let {
            webView = CrossPlatformWebView(it)
        }
    }

    /**
     * Reaches the inner SingleWebView through the CrossPlatformWebLayer wrapper; loadEgg calls
     * this once per setting.
     */
    private fun getSingleWebView(view: CrossPlatformWebView): SingleWebView {
        val result = PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 72351)
        if (result.isSupported) {
            return result.result as SingleWebView
        }
        return view.getViewWrap(CrossPlatformWebLayer::class.java).webView
    }

    /**
     * Returns the wrapping CrossPlatformWebView, not the inner SingleWebView.
     */
    override fun getView(): View {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 72350)
        if (result.isSupported) {
            return result.result as View
        }
        return webView
    }

    override fun loadEgg(callback: EggWebCallback) {
        if (PatchProxy.proxy(arrayOf<Any>(callback), this, changeQuickRedirect, false, 72353).isSupported) {
            return
        }
        val webView = webView
        // Both settings apply only on API 17 and above: media may play without a user gesture, and
        // setCanTouch receives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getSingleWebView(webView).settings.mediaPlaybackRequiresUserGesture = false
            getSingleWebView(webView).setCanTouch(false)
        }
        // Both error overloads report onError and page finish reports onPageFinished; started,
        // HTTP and SSL events are ignored, and shouldOverrideUrlLoading always answers false.
        val status = object : SingleWebViewStatus {
            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view, errorCode, description, failingUrl), this, changeQuickRedirect, false, 72349).isSupported) {
                    return
                }
                callback.onError(description)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view, request, error), this, changeQuickRedirect, false, 72347).isSupported) {
                    return
                }
                // WebResourceError.description exists from API 23; below that, or when the
                // CharSequence is not a String, null is reported.
                val description = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) error?.description as? String
                else null
                callback.onError(description)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view, url), this, changeQuickRedirect, false, 72348).isSupported) {
                    return
                }
                callback.onPageFinished()
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                return false
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest?, response: WebResourceResponse?) {}

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {}
        }
        // The helper receives the page URL under the key "url"; without an activity it is never
        // called, so nothing loads and no callback fires.
        val params = Bundle()
        params.putString("url", materialUrl)
        activity?.let {
            CommercializeWebViewHelper.create(webView, status, it, it, params)
        }
    }

    /**
     * Unlike loadEgg, this neither applies the settings nor registers callbacks itself.
     */
    override fun loadUrl() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 72352).isSupported) {
            return
        }
        webView.load(materialUrl)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
