package com.bytedance.ies.xbridge.platform.rn

import com.bytedance.ies.xbridge.BridgeCallback
import com.bytedance.ies.xbridge.BridgeRegister
import com.bytedance.ies.xbridge.BridgeRegistry
import com.bytedance.ies.xbridge.platform.rn.utils.RNParams
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap

internal class CallTask(
  private val name: String,
  private val params: ReadableMap,
  private val callback: Callback,
  private val xBridgeRegister: BridgeRegister
) : Runnable {
  override fun run() {
    // Without a registered RNPlatform nothing runs and the callback is never invoked. Exceptions
    // raised while handling stop here; the callback, if not yet invoked, gets code 0 and the message.
    var invoked = false
    try {
      (BridgeRegistry.getInstance(RNPlatform::class.java) as RNPlatform?)?.handleCall(
        name,
        RNParams(params),
        object : BridgeCallback {
          override fun onResult(data: Map<String, Any?>) {
            // The result map is converted into a React Native map before it is passed to the JS
            // callback.
            val map = Arguments.makeNativeMap(data)
            invoked = true
            callback.invoke(map)
          }

        }, xBridgeRegister)
    } catch (e: Exception) {
      if (!invoked) {
        callback.invoke(Arguments.makeNativeMap(mapOf("code" to 0, "msg" to e.message)))
      }
    }
  }
}
