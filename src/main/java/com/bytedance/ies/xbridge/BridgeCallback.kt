package com.bytedance.ies.xbridge

/** Takes a method's result back to the caller. */
interface BridgeCallback {
    fun onResult(data: Map<String, Any?>)
}
