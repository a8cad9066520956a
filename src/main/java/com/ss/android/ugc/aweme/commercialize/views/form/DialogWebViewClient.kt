/*
 * Reports load failures of the dialog's web page through AdDownloadLogger. Dialog type 8 gets the
 * page-failure log, types 2 and 10 get the dialog-failure log, and any other type logs nothing.
 * Page start, page finish and SSL callbacks do nothing, and shouldOverrideUrlLoading returns false
 * so the web view handles every URL itself.
 */
package com.ss.android.ugc.aweme.commercialize.views.form

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.ss.android.ugc.aweme.commercialize.log.AdDownloadLogger
import com.ss.android.ugc.aweme.crossplatform.platform.webview.SingleWebViewStatus

class DialogWebViewClient(private val dialog: BottomFormDialogV2) : SingleWebViewStatus {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

    }

    override fun onPageFinished(view: WebView?, url: String?) {
    }

    /**
     * Unlike the HTTP-error path, this neither checks nor sets statsSent, so each error logs
     * again.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        if (dialog.type == 8){
            AdDownloadLogger.logFormPageLoadFail(dialog, dialog.aweme)
        } else if (dialog.type == 2 || dialog.type == 10){
            AdDownloadLogger.logFormDialogLoadFail(dialog, dialog.aweme)
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
        // Logged at most once per dialog.
        if (dialog.statsSent) return
        when(dialog.type){
            8 -> {
                AdDownloadLogger.logFormPageLoadFail(dialog, dialog.aweme)
                // The flag is set only after a log, so for types other than 8, 2 and 10 it stays
                // false and every later HTTP error is checked again.
                dialog.statsSent = true
            }
            2, 10 -> {
                AdDownloadLogger.logFormDialogLoadFail(dialog, dialog.aweme)
                dialog.statsSent = true
            }
        }

    }

    /**
     * Like onReceivedError, this skips the statsSent guard, so every resource error that reaches
     * this client adds another failure log.
     */
    override fun onReceivedResourceError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (dialog.type == 8){
            AdDownloadLogger.logFormPageLoadFail(dialog, dialog.aweme)
        } else if (dialog.type == 2 || dialog.type == 10){
            AdDownloadLogger.logFormDialogLoadFail(dialog, dialog.aweme)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
    }

}
