/*
 * Gives an open base implementation of KitWebChromeClient in which every callback throws
 * BulletError with the same message instead of doing any work. The callbacks cover the video
 * poster, file choosers, progress, custom views, console messages, titles, geolocation prompts and
 * JavaScript dialogs. Override members stay open, so a subclass can replace just the callbacks it
 * handles; any callback it leaves alone throws when the caller reaches it. The class has no
 * fields, so the calls share no state and need no order.
 */
package com.bytedance.ies.bullet.kit.web.stub

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.bytedance.ies.bullet.core.info.BulletError
import com.bytedance.ies.bullet.kit.web.FileChooserParams
import com.bytedance.ies.bullet.kit.web.KitContainerApi
import com.bytedance.ies.bullet.kit.web.KitWebChromeClient
import com.bytedance.ies.bullet.kit.web.WebConsoleMessage

open class DefaultKitWebChromeClient : KitWebChromeClient {
    /**
     * The return type allows null, but this body never returns, so a caller gets the exception
     * rather than a missing poster.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        throw BulletError("An operation is not implemented")
    }

    override fun getVideoLoadingProgressView(kitContainerApi: KitContainerApi): View? {
        throw BulletError("An operation is not implemented")
    }

    /**
     * The three openFileChooser overloads take one, two or three arguments, and each one throws on
     * its own. A subclass must override every overload it will be called through, or the others
     * still throw.
     */
    override fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
        throw BulletError("An operation is not implemented")
    }

    override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String) {
        throw BulletError("An operation is not implemented")
    }

    /**
     * uploadMsg is never invoked here, because the exception comes before any use of the callback.
     */
    override fun openFileChooser(
        uploadMsg: ValueCallback<Uri>,
        acceptType: String,
        capture: String
    ) {
        throw BulletError("An operation is not implemented")
    }

    override fun onProgressChanged(kitContainerApi: KitContainerApi, newProgress: Int) {
        throw BulletError("An operation is not implemented")
    }

    /**
     * Unlike the overload below, this overload also takes requestedOrientation; overriding one of
     * the two leaves the other throwing.
     */
    override fun onShowCustomView(
        kitContainerApi: KitContainerApi,
        view: View?,
        requestedOrientation: Int,
        callback: WebChromeClient.CustomViewCallback?
    ) {
        throw BulletError("An operation is not implemented")
    }

    override fun onShowCustomView(
        kitContainerApi: KitContainerApi,
        view: View?,
        callback: WebChromeClient.CustomViewCallback?
    ) {
        throw BulletError("An operation is not implemented")
    }

    /**
     * This overload takes a WebConsoleMessage, while the one further down takes the message text,
     * lineNumber and sourceId separately.
     */
    override fun onConsoleMessage(
        kitContainerApi: KitContainerApi,
        consoleMessage: WebConsoleMessage?
    ) {
        throw BulletError("An operation is not implemented")
    }

    override fun onReceivedTitle(kitContainerApi: KitContainerApi, title: String?) {
        throw BulletError("An operation is not implemented")
    }

    override fun onConsoleMessage(
        kitContainerApi: KitContainerApi,
        message: String?,
        lineNumber: Int,
        sourceId: String?
    ) {
        throw BulletError("An operation is not implemented")
    }

    override fun onGeolocationPermissionsShowPrompt(
        kitContainerApi: KitContainerApi,
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        throw BulletError("An operation is not implemented")
    }

    /**
     * The Boolean result is never produced, and filePathCallback is never called, since the body
     * throws first.
     */
    override fun onShowFileChooser(
        kitContainerApi: KitContainerApi,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        throw BulletError("An operation is not implemented")
    }

    /**
     * None of the JavaScript dialog hooks here (onJsBeforeUnload, onJsPrompt, onJsAlert,
     * onJsConfirm) confirms or cancels its result; each one throws before touching it.
     */
    override fun onJsBeforeUnload(
        kitContainerApi: KitContainerApi,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        throw BulletError("An operation is not implemented")
    }

    override fun onJsPrompt(
        kitContainerApi: KitContainerApi,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        throw BulletError("An operation is not implemented")
    }

    /**
     * Pairs with both onShowCustomView overloads, and it throws just as they do.
     */
    override fun onHideCustomView(kitContainerApi: KitContainerApi) {
        throw BulletError("An operation is not implemented")
    }

    override fun onJsAlert(
        kitContainerApi: KitContainerApi,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        throw BulletError("An operation is not implemented")
    }

    /**
     * Pairs with onGeolocationPermissionsShowPrompt, whose callback is never answered.
     */
    override fun onGeolocationPermissionsHidePrompt(kitContainerApi: KitContainerApi) {
        throw BulletError("An operation is not implemented")
    }

    override fun onJsConfirm(
        kitContainerApi: KitContainerApi,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        throw BulletError("An operation is not implemented")
    }
}
