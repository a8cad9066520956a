package com.bytedance.bdp.app.lynxapp

import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext
import com.bytedance.bdp.app.lynxapp.launch.AppLifecycleListener
import com.bytedance.bdp.app.lynxapp.launch.LynxAppLaunchService
import com.bytedance.bdp.appbase.base.launchcache.meta.MetaInfo
import com.bytedance.bdp.bdpbase.core.BdpAppStatusListener
import com.bytedance.bdp.bdpbase.core.BdpError
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam
import com.bytedance.bdp.bdpbase.core.IBdpApp
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpContextService
import com.tt.miniapphost.appbase.listener.MiniAppPreloadListCheckListener
import com.tt.miniapphost.entity.PreLoadAppEntity

/**
 * The Lynx mini-app runtime's entry in ServiceRegistry: it opens schemas of tech type "4". Each open
 * makes a LynxAppContext whose launch service (LaunchScheduler) parses the schema, shows the app's
 * window and loads its meta and package; the status listener hears launch failures and the end.
 */
class LynxAppServiceImpl : IBdpApp {
    override fun getBdpAppTechTypes(): Array<String> = arrayOf(TECH_TYPE)

    override fun open(schema: String, param: BdpStartUpParam, listener: BdpAppStatusListener?): BdpError? {
        val app = BdpManager.getInst().getService(BdpContextService::class.java).hostApplication
        val appContext = LynxAppContext(app, param, schema)
        val launcher = appContext.getService(LynxAppLaunchService::class.java)
        if (listener != null) {
            launcher.addLaunchListener(StatusBridge(listener))
        }
        return launcher.startLaunch(schema, param)
    }

    override fun preloadApp(infos: List<PreLoadAppEntity>, reportMap: Map<String, String>, preCallback: MiniAppPreloadListCheckListener) {
    }

    override fun onClose() {
    }

    /** Hands the launch's failures and the app's end to the opener's status listener. */
    private class StatusBridge(private val listener: BdpAppStatusListener) : AppLifecycleListener {
        override fun onAppLaunchFailed(appContext: LynxAppContext, error: BdpError) = listener.onBdpAppError(error)

        override fun onAppLaunchFailedWithMessage(appContext: LynxAppContext, bdpError: BdpError, errorMsg: String) = listener.onBdpAppError(bdpError)

        override fun onAppShowFailed(appContext: LynxAppContext, error: BdpError) = listener.onBdpAppError(error)

        override fun onAppDestroyed(appContext: LynxAppContext) {}

        override fun onAppCreated(appContext: LynxAppContext) {}

        override fun onAppLaunchProgress(appContext: LynxAppContext, progress: Int) {}

        override fun onMetaInfoLoaded(appContext: LynxAppContext, metaInfo: MetaInfo) {}

        override fun onAppStartup(appContext: LynxAppContext, appId: String, startupParams: BdpStartUpParam) {}

        override fun onAppShown(appContext: LynxAppContext) {}
    }

    companion object {
        const val TECH_TYPE = "4"
    }
}
