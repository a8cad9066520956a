/*
 * Forwards a page's videoStatusChange params unchanged to the context's SearchBackgroundHelper,
 * tagged with this class, then answers with an empty JSON object. When the context holds no
 * helper, the forward is skipped but the page still gets success.
 */
package com.ss.android.ugc.aweme.discover.ui.search.jsbridge.bullet

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.discover.helper.SearchBackgroundHelper
import org.json.JSONObject

/** videoStatusChange: a card's page tells its card that its video plays or stops ({type}). */
class VideoStatusChangeMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name: String
        get() = "videoStatusChange"

    override fun call(params: JSONObject, iReturn: BridgeCallback) {
        contextProviderFactory.getInstance(SearchBackgroundHelper::class.java)?.onBridgeMethodCalled(VideoStatusChangeMethod::class.java, params)
        iReturn.onSuccess(JSONObject())
    }
}
