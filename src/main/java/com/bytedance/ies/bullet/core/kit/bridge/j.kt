package com.bytedance.ies.bullet.core.kit.bridge

/** A scoped package of bridges, in the SDK's short form. */
typealias j = ScopeProvider
