package com.bytedance.ies.bullet.core.context

import com.bytedance.ies.bullet.core.base.Releasable

/**
 * Owns a context container and releases what it registered there.
 */
interface ContextAware : Releasable {
    val contextProviderFactory: ContextContainer
}
