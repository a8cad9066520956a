/*
 * Gives an open base class that implements BulletWebParams, in which every page-load, error,
 * authentication, SSL, resource and request-interception callback throws BulletError. A subclass
 * overrides only the callbacks it needs; each callback it leaves as is throws the shared message.
 * There are no fields, so the calls share no state and need no order.
 */
package com.bytedance.ies.bullet.kit.web.stub

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.bytedance.ies.bullet.kit.web.BulletWebParams
import com.bytedance.ies.bullet.kit.web.KitContainerApi
import com.bytedance.ies.bullet.kit.web.WebRequest
import com.bytedance.ies.bullet.kit.web.WebResponse
import com.bytedance.ies.bullet.core.info.BulletError

open class DefaultKitWebViewClient : BulletWebParams {

    /**
     * errorCode, description and failingUrl are never read, because the exception is thrown first.
     */
    override fun onReceivedError(
        kitContainerApi: KitContainerApi,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        throw BulletError("An operation is not implemented")
    }

    /**
     * The HttpAuthHandler is given no credentials and is not cancelled here.
     */
    override fun onReceivedHttpAuthRequest(
        kitContainerApi: KitContainerApi,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        throw BulletError("An operation is not implemented")
    }

    /**
     * The SslErrorHandler is neither told to proceed nor to cancel before the throw.
     */
    override fun onReceivedSslError(
        kitContainerApi: KitContainerApi,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        throw BulletError("An operation is not implemented")
    }

    override fun onReceivedHttpError(
        kitContainerApi: KitContainerApi,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        throw BulletError("An operation is not implemented")
    }

    override fun onResourceResponse(
        kitContainerApi: KitContainerApi,
        request: WebRequest?,
        response: WebResponse?
    ) {
        throw BulletError("An operation is not implemented")
    }

    override fun onLoadResource(kitContainerApi: KitContainerApi, url: String?) {
        throw BulletError("An operation is not implemented")
    }

    override fun onPageStarted(kitContainerApi: KitContainerApi, url: String?, favicon: Bitmap?) {
        throw BulletError("An operation is not implemented")
    }

    /**
     * This method never returns a Boolean, so the caller sees the exception instead of an answer.
     */
    override fun onRenderProcessGone(
        kitContainerApi: KitContainerApi,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        throw BulletError("An operation is not implemented")
    }

    /**
     * This overload takes a WebRequest, while the one below takes a URL string. The two throw
     * independently, so overriding one does not cover the other.
     */
    override fun shouldOverrideUrlLoading(
        kitContainerApi: KitContainerApi,
        request: WebRequest?
    ): Boolean {
        throw BulletError("An operation is not implemented")
    }

    /**
     * This method yields neither a WebResourceResponse nor null; like its URL-string overload
     * below, it throws.
     */
    override fun shouldInterceptRequest(
        kitContainerApi: KitContainerApi,
        request: WebRequest?
    ): WebResourceResponse? {
        throw BulletError("An operation is not implemented")
    }

    override fun shouldOverrideUrlLoading(kitContainerApi: KitContainerApi, url: String?): Boolean {
        throw BulletError("An operation is not implemented")
    }

    override fun shouldInterceptRequest(
        kitContainerApi: KitContainerApi,
        url: String?
    ): WebResourceResponse? {
        throw BulletError("An operation is not implemented")
    }

    /**
     * onPageStarted and onPageFinished both throw, so a subclass tracking page loads has to
     * override both of them.
     */
    override fun onPageFinished(kitContainerApi: KitContainerApi, url: String?) {
        throw BulletError("An operation is not implemented")
    }
}
