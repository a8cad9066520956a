/*
 * Declares how kit parts are created from a ContextContainer. Only createProviders must be
 * implemented; createKitApi and createKitPackages fall back to returning nothing.
 */
package com.bytedance.ies.bullet.provider

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.kit.bridge.BridgeHandleUnit
import com.bytedance.ies.bullet.core.kit.bridge.ScopeProvider
import com.bytedance.ies.bullet.core.processor.ChainProcessor

interface KitProvider {

    /**
     * The one abstract member: every implementer must build its bridges here.
     */
    fun createProviders(providerFactory: ContextContainer): List<Bridge>

    fun createKitApi(
        providerFactory: ContextContainer
    ): ChainProcessor<BridgeHandleUnit>? {
        // Null means no chain processor is supplied.
        return null
    }

    fun createKitPackages(
        providerFactory: ContextContainer
    ): List<ScopeProvider> {
        // An empty list means no scope providers are supplied.
        return emptyList()
    }
}
