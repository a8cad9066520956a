/*
 * Registers a React Native native module whose call method ignores empty function names and
 * otherwise posts a CallTask, which dispatches to RNPlatform and answers through the callback.
 */
package com.bytedance.ies.xbridge.platform.rn

import android.os.Handler
import android.text.TextUtils
import com.bytedance.ies.xbridge.BridgeRegister
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = RNBridgeModule.NAME)
class RNBridgeModule(
  reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {

  companion object {
    /**
     * JavaScript finds the module by this name; both the annotation and getName read this
     * constant, so they stay in step.
     */
    const val NAME = "RNBridge"
  }

  override fun getName(): String {
    return NAME
  }

  @ReactMethod
  fun call(func: String, params: ReadableMap, callback: Callback, xBridgeRegister: BridgeRegister) {
    if (TextUtils.isEmpty(func)) {
      return
    }
    // The Handler uses the calling thread's Looper, so the task runs later on that thread.
    Handler().post(CallTask(func, params, callback, xBridgeRegister))
  }
}
