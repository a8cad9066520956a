package com.bytedance.ies.xbridge

/** A call's parameters, whatever container they came from, as a plain map. */
interface BridgeParams {
    fun toMap(): Map<String, Any?>
}
