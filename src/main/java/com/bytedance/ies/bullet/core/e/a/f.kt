package com.bytedance.ies.bullet.core.e.a

/** A bridge method, in the short form of the EC kit's SDK version. */
typealias f = com.bytedance.ies.bullet.core.kit.bridge.f
