/*
 * Gates a callback on two flags: callers set lynxReady and envReady, then call notifyIfReady,
 * which logs and fires onEnvReady whenever both are true.
 */
package com.bytedance.bdp.app.lynxapp.envprepare

import com.bytedance.bdp.appbase.base.log.BdpLogger

class LynxEnvPrepareStatus(val listener: EnvPrepareListener) {

  interface EnvPrepareListener {
    fun onEnvReady()
  }

  var lynxReady = false
  internal var envReady = false

  fun notifyIfReady() {
    if (envReady && lynxReady) {
      BdpLogger.i(TAG, "LynxEnvPrepare ready")
      listener.onEnvReady()
    }
  }

  companion object {
    private const val TAG = "LynxEnvPrepareStatus"
  }
}
