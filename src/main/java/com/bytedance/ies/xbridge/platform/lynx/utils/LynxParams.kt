/*
 * Wraps a Lynx call's ReadableMap so that bridge methods can read it as a plain Map.
 */
package com.bytedance.ies.xbridge.platform.lynx.utils

import com.bytedance.ies.xbridge.BridgeParams
import com.lynx.react.bridge.ReadableMap

/** A Lynx call's parameters. */
class LynxParams(val params: ReadableMap) : BridgeParams {
    override fun toMap(): Map<String, Any?> = params.toHashMap()
}
