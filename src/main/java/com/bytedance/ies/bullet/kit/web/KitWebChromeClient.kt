/*
 * Mirrors WebChromeClient's callbacks for a host's chrome client, mostly with the page's session
 * added. WebKitSession passes on only onProgressChanged and onReceivedTitle, through the
 * PopupBlockingChromeClient it installs.
 */
package com.bytedance.ies.bullet.kit.web

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

/**
 * WebChromeClient's callbacks as the web kit hands them on, each with the page's session.
 */
interface KitWebChromeClient {
    /**
     * This method and the openFileChooser overloads take no session, so an implementation cannot
     * tell which page asked.
     */
    fun getDefaultVideoPoster(): Bitmap?
    fun getVideoLoadingProgressView(kitContainerApi: KitContainerApi): View?
    fun openFileChooser(uploadMsg: ValueCallback<Uri>)
    /**
     * These are the older file chooser forms, which add an accept type and then a capture hint to
     * the plain one.
     */
    fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String)
    fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String)
    fun onProgressChanged(kitContainerApi: KitContainerApi, newProgress: Int)
    /**
     * Comes in two overloads, with and without a requested orientation, as in WebChromeClient.
     */
    fun onShowCustomView(kitContainerApi: KitContainerApi, view: View?, requestedOrientation: Int, callback: WebChromeClient.CustomViewCallback?)
    fun onShowCustomView(kitContainerApi: KitContainerApi, view: View?, callback: WebChromeClient.CustomViewCallback?)
    /**
     * Takes a WebConsoleMessage here, while the overload below takes the message, line and source
     * as separate values.
     */
    fun onConsoleMessage(kitContainerApi: KitContainerApi, consoleMessage: WebConsoleMessage?)
    fun onReceivedTitle(kitContainerApi: KitContainerApi, title: String?)
    fun onConsoleMessage(kitContainerApi: KitContainerApi, message: String?, lineNumber: Int, sourceId: String?)
    fun onGeolocationPermissionsShowPrompt(kitContainerApi: KitContainerApi, origin: String?, callback: GeolocationPermissions.Callback?)
    /**
     * As in WebChromeClient's contract, returning true means the client takes over and will invoke
     * filePathCallback itself.
     */
    fun onShowFileChooser(kitContainerApi: KitContainerApi, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean
    /**
     * As in WebChromeClient's contract, this dialog callback and the alert, confirm and prompt
     * ones return true only when the client handles the dialog and settles result itself.
     */
    fun onJsBeforeUnload(kitContainerApi: KitContainerApi, url: String?, message: String?, result: JsResult?): Boolean
    fun onJsPrompt(kitContainerApi: KitContainerApi, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean
    fun onHideCustomView(kitContainerApi: KitContainerApi)
    fun onJsAlert(kitContainerApi: KitContainerApi, url: String?, message: String?, result: JsResult?): Boolean
    fun onGeolocationPermissionsHidePrompt(kitContainerApi: KitContainerApi)
    fun onJsConfirm(kitContainerApi: KitContainerApi, url: String?, message: String?, result: JsResult?): Boolean
}
