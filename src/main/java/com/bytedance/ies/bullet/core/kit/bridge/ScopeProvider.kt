/*
 * Supplies a scope's name plus functions that, given a ContextContainer, yield its child scope
 * providers and its bridges.
 */
package com.bytedance.ies.bullet.core.kit.bridge

import com.bytedance.ies.bullet.core.context.ContextContainer

interface ScopeProvider {

    val name: String

    val scopeProviders: (ContextContainer) -> List<ScopeProvider>

    val bridgeProviders: (ContextContainer) -> List<Bridge>

}
