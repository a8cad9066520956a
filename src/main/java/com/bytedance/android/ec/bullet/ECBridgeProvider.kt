/*
 * Lets other code supply extra bridge methods, built from the container's provider factory, for
 * ECBulletProvider to append.
 */
package com.bytedance.android.ec.bullet

import com.bytedance.android.ec.bullet.bridges.ECBaseBridgeMethod
import com.bytedance.ies.bullet.core.context.b

interface ECBridgeProvider {
    fun getBridgeMethods(providerFactory: b): List<ECBaseBridgeMethod>
}
