/*
 * Closes a Lynx app by finishing its current activity together with that activity's task.
 */
package com.bytedance.bdp.app.lynxapp.manager

import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext
import com.bytedance.bdp.appbase.base.log.BdpLogger

object LynxAppManager {

    @JvmStatic
    fun closeAppDirectly(appContext: LynxAppContext): Boolean {
        // Returns false and only logs when no activity is current, so nothing is closed.
        val curActivity = appContext.getCurrentActivity()
        if (curActivity != null) {
            curActivity.finishAndRemoveTask()
            return true
        }
        BdpLogger.e("LynxApp_LynxAppManager", "closeAppDirectly: curActivity is null")
        return false
    }

    /**
     *  关闭lynxApp
     * @param appContext 上下文
     */
    fun close(appContext: LynxAppContext) {
        // The success flag is ignored.
        closeAppDirectly(appContext)
    }
}
