package com.bytedance.ies.bullet.kit.lynx.factory

import com.bytedance.ies.bullet.core.kit.bridge.ScopeProvider
import com.bytedance.ies.bullet.kit.lynx.LynxKitPackages

/** Lynx kit packages with no scoped package of their own; a subclass gives the init parameters. */
open class BaseLynxKitPackages : AbstractList<ScopeProvider>(), LynxKitPackages {
    override val size: Int get() = 0

    override fun get(index: Int): ScopeProvider = throw IndexOutOfBoundsException("no package at $index")
}
