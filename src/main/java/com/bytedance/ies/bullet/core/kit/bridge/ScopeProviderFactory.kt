/*
 * Supplies context-dependent producers for top-level scope providers, bridges and an optional
 * access chain processor, each run only once a ContextContainer is given.
 */
package com.bytedance.ies.bullet.core.kit.bridge

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.processor.ChainProcessor

interface ScopeProviderFactory {

    fun getScopeProviders(): (ContextContainer) -> List<ScopeProvider>

    fun getBridgeProviders(): (ContextContainer) -> List<Bridge>

    fun getAccessProvider(): (ContextContainer) -> ChainProcessor<BridgeHandleUnit>?

}
