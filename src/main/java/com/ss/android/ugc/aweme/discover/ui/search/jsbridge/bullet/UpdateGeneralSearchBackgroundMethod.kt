/*
 * Exposes the "updateGeneralSearchBackground" bridge call, which hands its JS params, along with
 * this class, to a SearchBackgroundHelper taken from the context container. It then answers with
 * an empty JSON array. If no provider or helper is present, the hand-off is skipped but success is
 * still reported. Exceptions are logged and reported as failure code 0.
 */
package com.ss.android.ugc.aweme.discover.ui.search.jsbridge.bullet

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.discover.helper.SearchBackgroundHelper
import com.ss.android.ugc.aweme.discover.ui.search.monitor.SearchErrorLogger
import org.json.JSONArray
import org.json.JSONObject

 class UpdateGeneralSearchBackgroundMethod(contextProviderFactory: ContextContainer) :
    BaseBridgeMethod(contextProviderFactory) {

    companion object

    /**
     * The provider is looked up on first use rather than at construction, and that one provider is
     * reused for every later call.
     */
    private val contextProvider by lazy {
        contextProviderFactory.getProvider(SearchBackgroundHelper::class.java)
    }

    override val name get() = methodName

    override fun call(params: JSONObject, iReturn: BridgeCallback) {
        try {
            contextProvider?.get()?.onBridgeMethodCalled(UpdateGeneralSearchBackgroundMethod::class.java, params)
            // Success is sent after the helper returns, so an exception thrown by the helper turns
            // into a failure instead.
            iReturn.onSuccess(JSONArray())
        } catch (e: Exception) {
            SearchErrorLogger.logException(e, "UpdateGeneralSearchBackgroundMethod")
            iReturn.onFailure(0, e.message)
        }
    }

    private val methodName = "updateGeneralSearchBackground"

}
