/*
 * Base bridge holding a ContextContainer and an access level that starts PRIVATE until
 * setVisibility changes it. release does nothing by default, and isAvailable reads a ready flag
 * that starts false.
 */
package com.bytedance.ies.bullet.core.kit.bridge

import com.bytedance.ies.bullet.core.context.ContextContainer

abstract class AbstractBridge(
    val contextProviderFactory: ContextContainer
) :  Bridge {
    private var visibility: Bridge.Access = Bridge.Access.PRIVATE
    private var ready: Boolean = false
    open fun setVisibility(visibility: Bridge.Access) {
        this.visibility = visibility
    }
    override val access: Bridge.Access get() = visibility
    override fun release() {
    }
    override val isAvailable: Boolean get() = ready
}
