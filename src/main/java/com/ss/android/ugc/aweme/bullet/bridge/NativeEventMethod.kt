package com.ss.android.ugc.aweme.bullet.bridge

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.utils.EventBus2
import org.json.JSONObject

/**
 * A bridge method that tells the native views around the page of a call: it posts a
 * [PageCallEvent] (the method's name, the call's params and the page's container id) on the app's
 * event bus.
 */
abstract class NativeEventMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    class PageCallEvent(val name: String, val params: JSONObject, val containerId: String?)

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        EventBus2.post(PageCallEvent(name, params, getKitView()?.sessionInfo?.containerId))
        iReturn.onSuccess(null)
    }
}
