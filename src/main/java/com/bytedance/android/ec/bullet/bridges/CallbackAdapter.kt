/*
 * Turns the onSuccess and onFailure calls of bridge methods into calls on the wrapped callback,
 * building a JSON result object for success.
 */
package com.bytedance.android.ec.bullet.bridges

import com.bytedance.ies.bullet.core.kit.bridge.f
import org.json.JSONException
import org.json.JSONObject

class CallbackAdapter internal constructor(
  private val callback: f.b
) : ECBaseBridgeMethod.BridgeCallback {
  override fun onFailure(code: Int, msg: String?) {
    // The code argument is not passed on; 0 is sent in every failure.
    callback.a(0, msg)
  }

  override fun onSuccess(data: Any?) {
    try {
      val returnJson = JSONObject()
      // Code 1 marks success, as opposed to the 0 that onFailure sends.
      returnJson.put("code", 1)
      returnJson.put("data", data)
      callback.a(returnJson)
    } catch (e: JSONException) {
      // the callback is not invoked when the result cannot be built
    }
  }


}
