package com.bytedance.ies.bullet.ui.common.host

import android.content.Context
import com.bytedance.ies.bullet.core.context.b
import com.bytedance.ies.bullet.core.kit.bridge.AbstractBridge
import com.bytedance.ies.bullet.core.kit.bridge.f

/**
 * A host bridge method: its container's context holder gives it the page's context (d()).
 */
abstract class a_2(contextProviderFactory: b) : AbstractBridge(contextProviderFactory), f {
    fun d(): Context? = contextProviderFactory.getInstance(Context::class.java)
}
