package com.bytedance.ies.bullet.kit.lynx

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.BulletDelegate
import com.bytedance.ies.bullet.kit.lynx.provider.LynxBehaviorProvider
import com.bytedance.ies.bullet.kit.lynx.provider.LynxBridgeProvider

/** A package's delegates for the Lynx kit: its page's bridges, life, page events and element behaviours. */
interface LynxDelegatesProvider {
    fun createBridgeProvider(providerFactory: ContextContainer): LynxBridgeProvider = LynxBridgeProvider.Default

    fun createBulletDelegate(providerFactory: ContextContainer): BulletDelegate? = null

    fun createPageListener(providerFactory: ContextContainer): LynxPageListener? = null

    fun createBehaviorProvider(providerFactory: ContextContainer): LynxBehaviorProvider? = null
}
