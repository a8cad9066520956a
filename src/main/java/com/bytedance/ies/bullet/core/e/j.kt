package com.bytedance.ies.bullet.core.e

/** A scoped package of bridges, in the SDK's short form. */
typealias j = com.bytedance.ies.bullet.core.kit.bridge.ScopeProvider
