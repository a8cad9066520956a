package com.bytedance.ies.xbridge.platform.lynx

import com.bytedance.ies.xbridge.BridgeCallback
import com.bytedance.ies.xbridge.BridgeRegister
import com.bytedance.ies.xbridge.BridgeRegistry
import com.bytedance.ies.xbridge.platform.lynx.utils.LynxParams
import com.lynx.jsbridge.a_2
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap

internal class CallTask(
  private val name: String,
  private val params: ReadableMap,
  private val callback: Callback,
  private val xBridgeRegister: BridgeRegister
) : Runnable {
  override fun run() {
    // Without a registered LynxPlatform nothing runs and the callback is never invoked. Exceptions
    // raised while handling stop here; the callback, if not yet invoked, gets code 0 and the message.
    var invoked = false
    try {
      (BridgeRegistry.getInstance(LynxPlatform::class.java) as LynxPlatform?)?.handleCall(
        name,
        LynxParams(params),
        object : BridgeCallback {
          override fun onResult(data: Map<String, Any?>) {
            val map = a_2.a(data)
            invoked = true
            callback.invoke(map)
          }

        }, xBridgeRegister)
    } catch (e: Exception) {
      if (!invoked) {
        callback.invoke(a_2.a(mapOf("code" to 0, "msg" to e.message)))
      }
    }
  }
}
