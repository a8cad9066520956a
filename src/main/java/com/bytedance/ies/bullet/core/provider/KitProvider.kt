package com.bytedance.ies.bullet.core.provider

import com.bytedance.ies.bullet.core.context.ContextContainer

/** Hands a container the kit that its pages load with; null when it has none. */
interface KitProvider {
    fun createKit(providerFactory: ContextContainer): Kit?
}
