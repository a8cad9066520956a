/*
 * Answers a getContainerId bridge call with the container id from the kit view's session info.
 */
package com.ss.android.ugc.aweme.bullet.bridge.framework

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Bridge method to get the container's id
 */
class GetContainerIdMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name: String
        get() = "getContainerId"

    override fun call(params: JSONObject, callback: BridgeCallback) {
        super.call(params, callback)
        val bridgeCallback = callback

        val result = JSONObject()

        val iKitView = getKitView()
        // If the kit view or its session info is null, the value is null. JSONObject.put then
        // leaves container_id out, and the caller gets an empty object.
        result.put("container_id", iKitView?.getSessionInfo()?.containerId)

        bridgeCallback.onSuccess(result)
    }
}
