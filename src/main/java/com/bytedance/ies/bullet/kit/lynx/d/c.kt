package com.bytedance.ies.bullet.kit.lynx.d

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.kit.lynx.e
import com.bytedance.ies.bullet.kit.lynx.g

/** A package's parts for the Lynx kit: h() its delegates, i() its settings; none by default. */
interface c {
    fun h(providerFactory: ContextContainer): e? = null

    fun i(providerFactory: ContextContainer): g? = null
}
