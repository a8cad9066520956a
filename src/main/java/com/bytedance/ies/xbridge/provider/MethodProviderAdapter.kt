/*
 * Lazily creates the method object for one registered name by reflecting on its class, then gives
 * it the container's context; later calls return that same object.
 */
package com.bytedance.ies.xbridge.provider

import com.bytedance.ies.xbridge.BridgeRegister
import com.bytedance.ies.xbridge.PlatformType
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.runtime.context.BridgeContext

/** Makes one method object from a registered method class, for one container, once. */
class MethodProviderAdapter(
    private val entry: Map.Entry<String, Class<out XBridgeMethod>>,
    private val register: BridgeRegister,
    private val platformType: PlatformType,
    private val context: BridgeContext?
) : MethodProvider {
    private var method: XBridgeMethod? = null

    override fun provideMethod(): XBridgeMethod? {
        // If creation fails, method stays null, so the next call tries to create it again.
        if (method == null) {
            method = try {
                entry.value.newInstance().also { it.context = context }
            } catch (e: ReflectiveOperationException) {
                null
            }
        }
        return method
    }
}
