/*
 * Declares the callbacks that a launch service sends to observers as a Lynx app goes through
 * creation, launch progress, meta loading, startup, showing and destruction. Launch and show have
 * their own failure callbacks. Each callback receives the LynxAppContext of the app concerned.
 */
package com.bytedance.bdp.app.lynxapp.launch

import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext
import com.bytedance.bdp.appbase.base.launchcache.meta.MetaInfo
import com.bytedance.bdp.bdpbase.core.BdpError
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam

interface AppLifecycleListener {
    fun onAppCreated(appContext: LynxAppContext)
    fun onAppLaunchProgress(appContext: LynxAppContext, progress: Int)
    fun onMetaInfoLoaded(appContext: LynxAppContext, metaInfo: MetaInfo)
    fun onAppLaunchFailed(appContext: LynxAppContext, error: BdpError)
    fun onAppLaunchFailedWithMessage(appContext: LynxAppContext, bdpError: BdpError, errorMsg: String)
    fun onAppStartup(appContext: LynxAppContext, appId: String, startupParams: BdpStartUpParam)
    fun onAppShown(appContext: LynxAppContext)
    fun onAppShowFailed(appContext: LynxAppContext, error: BdpError)
    fun onAppDestroyed(appContext: LynxAppContext)
}
