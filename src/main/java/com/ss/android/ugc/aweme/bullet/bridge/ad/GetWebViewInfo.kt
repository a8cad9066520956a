/*
 * Answers the "getWebViewInfo" bridge call indirectly. handle wraps the current WebView's hashCode
 * and the caller's IReturn in a GetStatusEvent and posts it on EventBus2, so a subscriber, not
 * this method, sends the reply.
 */
package com.ss.android.ugc.aweme.bullet.bridge.ad

import com.bytedance.ies.bullet.core.context.provider.ContextProviderFactory
import com.bytedance.ies.web.bridge.JsBridgeCallback
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.IReturn
import com.ss.android.ugc.aweme.utils.EventBus2
import org.json.JSONObject

class GetWebViewInfo(contextProviderFactory: ContextProviderFactory) : BaseBridgeMethod(contextProviderFactory) {
    override val name: String
        get() = "getWebViewInfo"

    override fun handle(params: JSONObject, iReturn: IReturn) {
        // Hash of the current WebView, 0 when it is not available
        val hashCode = contextProviderFactory.getInstance(JsBridgeCallback::class.java)?.webView
            ?.hashCode() ?: 0
        EventBus2.post(GetStatusEvent(hashCode, iReturn))
    }

    /**
     * webViewHash is 0 when no WebView was found, and handle always passes a non-null iReturn even
     * though the field is nullable.
     */
    data class GetStatusEvent(val webViewHash: Int, val iReturn: IReturn?)
}
