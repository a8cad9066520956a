/*
 * Bridge base that reads UI objects from its context container on each access: the Context and the
 * host's BulletActivityContainer. Both are nullable, so callers must handle a container that has
 * no such instance registered.
 */
package com.bytedance.ies.bullet.ui.common.host

import android.content.Context
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.bridge.AbstractBridge
import com.bytedance.ies.bullet.ui.common.BulletActivityContainer

abstract class ContextHost(contextProviderFactory: ContextContainer) : AbstractBridge(contextProviderFactory) {

    /**
     * UI领域的[Context]
     */
    val context : Context? get() = contextProviderFactory.getInstance(Context::class.java)

    /**
     * 获取各自host中的[BulletActivityContainer]
     */
    protected val hostDelegate: BulletActivityContainer? get() = contextProviderFactory.getInstance(BulletActivityContainer::class.java)
}
