/*
 * Intercepts the four JavaScript dialog callbacks of a WebView and either lets the WebView show
 * them or suppresses them. A single decision routine combines the allowPopups flag with a black
 * list fetched lazily from settings. Suppressed dialogs are answered at once, with beforeunload
 * confirmed and the others cancelled, and are reported as handled.
 */
package com.ss.android.ugc.aweme.crossplatform.platform.webview

import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.ss.android.ugc.aweme.global.config.settings.pojo.PopupBlackList

/**
 * 阻止窗口类消息弹窗
 */
open class PopupBlockingChromeClient : WebChromeClient() {

    /**
     * 为 false 时拦截所有弹窗
     */
    @JvmField
    var allowPopups = true

    /**
     * Loaded once on first access through the provider; a null result is cached too, so a settings
     * failure keeps the list absent for this client's lifetime.
     */
    private val blackListLazy: Lazy<PopupBlackList?> = lazy(PopupBlackListProvider)

    private val popupBlackList: PopupBlackList? by blackListLazy

    // 返回 true 时交给 WebView 默认处理弹窗, 否则拦截
    private fun shouldAllowPopup(url: String?): Boolean {
        // A null url always blocks the dialog, even when allowPopups is true.
        url ?: return false
        return when {
            popupBlackList == null -> allowPopups
            else -> {
                // A dimensional value other than 1 blocks every dialog, and a missing value is
                // read as 1. A url containing any keyword is blocked as well.
                val dimensional = popupBlackList?.dimensional ?: 1
                val containKeyword = popupBlackList?.keywordList?.any {
                    url.contains(it)
                } ?: false
                if (allowPopups && dimensional == 1 && !containKeyword) {
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onJsBeforeUnload(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        if (shouldAllowPopup(url)) {
            return false
        } else {
            // Confirming lets the page unload without asking, and returning true tells the WebView
            // the dialog was handled.
            result?.confirm()
            return true
        }
    }

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        if (shouldAllowPopup(url)) {
            return false
        } else {
            result?.cancel()
            return true
        }
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        if (shouldAllowPopup(url)) {
            return false
        } else {
            result?.cancel()
            return true
        }
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        if (shouldAllowPopup(url)) {
            return false
        } else {
            result?.cancel()
            return true
        }
    }
}
