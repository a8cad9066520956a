/*
 * Forwards the componentDidMount bridge call to a React Native kit view so it learns the page has
 * mounted.
 */
package com.ss.android.ugc.aweme.bullet.bridge.framework

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.KitType
import com.bytedance.ies.bullet.kit.rn.IRnKitContainerApi
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Bridge method to notify container that rn page has loaded complete.
 */
class ComponentDidMountMethod(
    contextProviderFactory: ContextContainer
) : BaseBridgeMethod(contextProviderFactory) {
    override val name: String
        get() = "componentDidMount"

    override fun call(params: JSONObject, callback: BridgeCallback) {
        // A web kit returns at once, and a kit view that isn't an IRnKitContainerApi is left
        // alone. No path here calls the callback.
        val type = getKitType()
        if (type == KitType.WEB) {
            return
        }
        if (getKitView() is IRnKitContainerApi) {
            (getKitView() as IRnKitContainerApi).onComponentDidMount()
        }
    }

    companion object
}
