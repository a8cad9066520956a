/*
 * Exposes a Lynx-callable call method that ignores empty function names and otherwise posts a
 * CallTask, so the dispatch runs later and not inside call.
 */
package com.bytedance.ies.xbridge.platform.lynx

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.bytedance.ies.xbridge.BridgeRegister
import com.lynx.jsbridge.LynxMethod
import com.lynx.jsbridge.LynxModule
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap

class LynxBridgeModule(
  context: Context
) : LynxModule(context) {

  companion object

  @LynxMethod
  fun call(func: String, params: ReadableMap, callback: Callback, xBridgeRegister: BridgeRegister) {
    if (TextUtils.isEmpty(func)) {
      return
    }
    // Handler() binds to the calling thread's Looper, so the task runs on that thread after call
    // returns.
    Handler().post(CallTask(func, params, callback, xBridgeRegister))
  }
}
