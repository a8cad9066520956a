package com.bytedance.ies.bullet.kit.web

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.BulletKit
import com.bytedance.ies.bullet.core.kit.KitInstanceApi

/** A web page session as the web kit's clients see it. */
interface KitContainerApi : KitInstanceApi

/** A request of the page. */
class WebRequest(val url: String, val method: String?, val isForMainFrame: Boolean) {
    /** The request's address, in the SDK's short form. */
    fun a(): android.net.Uri? = android.net.Uri.parse(url)

    /** Whether it loads the page itself, in the SDK's short form. */
    fun b(): Boolean = isForMainFrame
}

/** A response to a request of the page. */
class WebResponse(val statusCode: Int, val reasonPhrase: String?) {
    /** The status code, in the SDK's short form. */
    fun a(): Int = statusCode
}

/** The page's file chooser request. */
class FileChooserParams(val acceptTypes: Array<String>, val isCaptureEnabled: Boolean)

/** One console message of the page. */
class WebConsoleMessage(val message: String?, val lineNumber: Int, val sourceId: String?)

/** A web kit module built by a WebKitFactory. */
interface WebKitModule

/** The web kit's delegate. */
interface WebKitDelegate : BulletKit

/** A web client of the kit; the same callbacks as BulletWebParams. */
interface KitWebClient : BulletWebParams

/**
 * A host's parts for the web kit, registered in the session's context.
 */
interface WebKitProvider {
    fun getKit(providerFactory: ContextContainer): BulletKit?
    fun getParams(): BulletWebParams?
    fun getChromeClient(): KitWebChromeClient?
    fun getClient(): KitWebClient?
}
