/*
 * Wraps a React Native call's ReadableMap so that bridge methods can read it as a plain Map.
 */
package com.bytedance.ies.xbridge.platform.rn.utils

import com.bytedance.ies.xbridge.BridgeParams
import com.facebook.react.bridge.ReadableMap

/** A React Native call's parameters. */
class RNParams(val params: ReadableMap) : BridgeParams {
    override fun toMap(): Map<String, Any?> = params.toHashMap()
}
