/*
 * Offers an unsupported-environment screen through BdpHappyService when fallback is enabled and
 * either the device or the version has been flagged unsupported. If that service later calls
 * proceed, the reason is logged and reported to the session monitor, then the app is closed
 * directly on the UI thread.
 */
package com.bytedance.bdp.app.lynxapp.envprepare

import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext
import com.bytedance.bdp.app.lynxapp.manager.LynxAppManager
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.defaults.happy.BdpHappyService

class LynxFallbackHandler(val appContext: LynxAppContext) {

  var fallbackEnabled = false
  internal var unsupportedDevice = false
  internal var unsupportedVersion = false
  /**
   * Read when proceed runs, not when showFallback is called, so a change made in between is what
   * gets reported.
   */
  var reason = ""

  fun showFallback() {
    if (fallbackEnabled && (unsupportedDevice || unsupportedVersion)) {
      BdpManager.getInst().getService(BdpHappyService::class.java).showUnSupportView(
        appContext.currentActivity,
        appContext.scheme,
        object : BdpHappyService.UnSupportCallback {
          override fun proceed() {
            BdpLogger.e(TAG, "LynxApp fallback: reason=" + reason)
            appContext.sessionMonitor.reportFallback(reason)
            BdpThreadUtil.runOnUIThread(Runnable { LynxAppManager.closeAppDirectly(appContext) })
          }
        }
      )
    }
  }

  companion object {
    private const val TAG = "LynxFallbackStatus"
  }
}
