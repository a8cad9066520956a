package com.bytedance.ies.bullet.core.kit.bridge

/** One bridge call on its way through the dispatcher chain, in the SDK's short form. */
typealias a_2 = BridgeHandleUnit
