/*
 * Base for bridge methods: the framework entry a(params, callback) is final and wraps the callback
 * in a CallbackAdapter before calling handle, so subclasses override handle and report through
 * BridgeCallback.
 */
package com.bytedance.android.ec.bullet.bridges

import androidx.lifecycle.LifecycleObserver
import com.bytedance.ies.bullet.core.kit.bridge.f
import com.bytedance.ies.bullet.core.context.b
import com.bytedance.ies.bullet.ui.common.host.a_2
import org.json.JSONException
import org.json.JSONObject

abstract class ECBaseBridgeMethod(contextProviderFactory: b) :
  a_2(contextProviderFactory), LifecycleObserver {
  /**
   * The default does nothing and never calls iReturn.
   */
  @Throws(JSONException::class)
  open fun handle(params: JSONObject, iReturn: BridgeCallback) {
  }

  final override fun a(params: JSONObject, callback: f.b) {
    handle(params, CallbackAdapter(callback))
  }

  interface BridgeCallback {
    fun onSuccess(data: Any?)
    fun onFailure(code: Int, msg: String?)
  }


}
