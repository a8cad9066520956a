package com.bytedance.ies.xbridge.b.a

/** The XBridge methods' context, in the SDK's short form. */
typealias c = com.bytedance.ies.xbridge.runtime.context.BridgeContext
