/*
 * Declares the launch entry point for a Lynx app. Callers register AppLifecycleListener observers,
 * then start a launch from a scheme and startup parameters.
 */
package com.bytedance.bdp.app.lynxapp.launch

import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext
import com.bytedance.bdp.appbase.base.ContextService
import com.bytedance.bdp.bdpbase.core.BdpError
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam

abstract class LynxAppLaunchService(context: LynxAppContext): ContextService<LynxAppContext>(context) {
    abstract fun startLaunch(scheme: String, bdpStartParams: BdpStartUpParam): BdpError?

    abstract fun addLaunchListener(listener: AppLifecycleListener)
}
