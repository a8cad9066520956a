package com.bytedance.ies.bullet.core.kit.bridge

/** An event that native code sends to a Bullet page. */
typealias BulletEvent = BridgeEvent
