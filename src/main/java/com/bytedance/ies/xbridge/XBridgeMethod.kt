package com.bytedance.ies.xbridge

import com.bytedance.ies.xbridge.runtime.context.BridgeContext

/** One bridge method: it handles a call's parameters and answers through the callback. */
interface XBridgeMethod {
    var context: BridgeContext?

    fun handle(params: BridgeParams, callback: BridgeCallback, type: PlatformType)
}
