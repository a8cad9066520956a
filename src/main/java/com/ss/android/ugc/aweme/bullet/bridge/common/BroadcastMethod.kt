package com.ss.android.ugc.aweme.bullet.bridge.common

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.BulletEventObserver
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.utils.EventBus2
import org.json.JSONObject

/**
 * Sends a page's event ({eventName, params}) to the other Bullet pages: it goes on the event bus
 * as a BulletEventObserver.BroadCastEvent.
 */
class BroadcastMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "broadcast"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val eventName = params.optString("eventName")
        if (eventName.isEmpty()) return iReturn.onFailure(0, "no eventName")
        EventBus2.post(BulletEventObserver.BroadCastEvent(eventName, params.optJSONObject("params")))
        iReturn.onSuccess(null)
    }
}
