package com.bytedance.ies.bullet.core.e.a

/** A scoped package of bridges, in the short form of the EC kit's SDK version. */
typealias j = com.bytedance.ies.bullet.core.kit.bridge.ScopeProvider
