/*
 * Acts as the API runtime handed to ApiService and forwards each invocation to the JavaScript
 * module BDLynxAPIModule instead of handling it natively. Its context is the Lynx app context.
 */
package com.bytedance.bdp.app.lynxapp.api

import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext
import com.bytedance.bdp.appbase.base.SandboxAppContext
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.service.protocol.api.base.IApiRuntime
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeResult
import com.lynx.react.bridge.JavaOnlyArray
import com.lynx.tasm.behavior.LynxContext

internal class LynxApiRuntime(private val lynxContext: LynxContext, private val appContext: LynxAppContext) : IApiRuntime {

  override val context: SandboxAppContext get() = appContext

  val isDestroyed: Boolean
    get() = false

  override fun handleApiInvoke(apiInvokeInfo: ApiInvokeInfo): ApiInvokeResult {
    // ---- 走JS版 ----
    val param = JavaOnlyArray()
    param.pushString(apiInvokeInfo.apiName)
    param.pushString(apiInvokeInfo.getJsonParams().toString())
    val bdLynxAPIModule = lynxContext.getJSModule("BDLynxAPIModule")
    if (bdLynxAPIModule != null) {
      BdpLogger.i(TAG, "jsModuleName=BDLynxAPIModule, jsFunName=trigger, param=$param")

      bdLynxAPIModule.a("trigger", param)
    } else {
      BdpLogger.i(TAG, "callJs fail")
    }
    // ASYNC_HANDLE is returned whether or not the JS module was found, so no synchronous result
    // ever comes from here.
    return ApiInvokeResult.ASYNC_HANDLE
  }

  companion object {
    private const val TAG = "LynxApiRuntime"
  }
}
