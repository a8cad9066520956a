package com.bytedance.ies.bullet.core.e.a

/** One bridge call on its way through the dispatcher chain, in the SDK's short form. */
typealias a = com.bytedance.ies.bullet.core.kit.bridge.BridgeHandleUnit
