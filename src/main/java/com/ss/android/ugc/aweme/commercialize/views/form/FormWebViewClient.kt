/*
 * Drives the form fragment from its web view's callbacks. Main-frame and resource errors set
 * hasWebViewError and tell the form listener. A finished page injects a stylesheet link through a
 * javascript: URL, but only when a listener exists and needsStyleInjection is true. It then
 * schedules ShowWebViewTask for 3000 ms later and reports onPageLoaded. Every other callback does
 * nothing.
 */
package com.ss.android.ugc.aweme.commercialize.views.form

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.ss.android.ugc.aweme.crossplatform.platform.webview.SingleWebViewStatus

class FormWebViewClient(private val fragment: AdFormMaskFragment) : SingleWebViewStatus {
  override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
    fragment.hasWebViewError = true

    fragment.formListener?.onLoadError()
  }

  override fun onReceivedResourceError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
    fragment.hasWebViewError = true
    fragment.formListener?.onLoadError()
  }

  override fun onPageFinished(view: WebView?, url: String?) {
    val listener = fragment.formListener
    // Without a listener, or with needsStyleInjection false, nothing is injected and
    // ShowWebViewTask is not posted, so this client leaves the web view's visibility unchanged.
    if (listener != null && fragment.needsStyleInjection) {
      // Injects the form stylesheet, then reveals the web view after a delay.
      val script = StringBuilder()
      script.append("javascript:(function extra(){")
      script.append("var aa =document.createElement(\"link\");aa.type='text/css'; aa.rel='stylesheet'; aa.href='https://cdn.example/static/style/form.css?=12344567771';document.getElementsByTagName(\"head\")[0].appendChild(aa);")
      script.append("})();")
      // The script runs in the inner web view from getInnerWebView, while the delayed reveal is
      // posted on mWebView itself.
      fragment.getInnerWebView(fragment.mWebView).loadUrl(script.toString())
      fragment.mWebView.postDelayed(ShowWebViewTask(fragment), 3000L)
      listener.onPageLoaded()
    }
  }

  override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = false

  override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
  }

  override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
  }

  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
  }

}
