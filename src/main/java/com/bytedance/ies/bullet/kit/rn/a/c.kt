package com.bytedance.ies.bullet.kit.rn.a

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.kit.rn.g
import com.bytedance.ies.bullet.kit.rn.i

/** A package's parts for the React Native kit: j() its delegates, k() its settings; none by default. */
interface c {
    fun j(providerFactory: ContextContainer): i? = null

    fun k(providerFactory: ContextContainer): g? = null
}
