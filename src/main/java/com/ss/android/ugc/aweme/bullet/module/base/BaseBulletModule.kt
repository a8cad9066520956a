package com.ss.android.ugc.aweme.bullet.module.base

import android.graphics.Bitmap
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.kit.web.KitContainerApi
import com.bytedance.ies.bullet.kit.web.WebRequest
import com.bytedance.ies.bullet.kit.web.WebResponse
import com.bytedance.ies.bullet.kit.web.stub.DefaultKitWebViewClient
import com.ss.android.ugc.aweme.bullet.business.AdBusinessContext

/**
 * A module of an ad landing page: it hears the page's load callbacks, with the page's businesses at
 * hand. By itself it does nothing with them; the callbacks it leaves alone get WebView's default.
 */
open class BaseBulletModule(val providerFactory: ContextContainer, val bulletBusiness: AdBusinessContext) : DefaultKitWebViewClient() {
    override fun onPageStarted(kitContainerApi: KitContainerApi, url: String?, favicon: Bitmap?) {
    }

    override fun onPageFinished(kitContainerApi: KitContainerApi, url: String?) {
    }

    override fun onReceivedError(kitContainerApi: KitContainerApi, errorCode: Int, description: String?, failingUrl: String?) {
    }

    /** A response of the page's requests: the web kit hands on those that failed. */
    override fun onResourceResponse(kitContainerApi: KitContainerApi, request: WebRequest?, response: WebResponse?) {
        onRequestFailed(kitContainerApi, request, response)
    }

    /** A request of the page failed with the response's status. */
    open fun onRequestFailed(kitContainerApi: KitContainerApi, request: WebRequest?, response: WebResponse?) {
    }
}
