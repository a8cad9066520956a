package com.bytedance.bdp.app.lynxapp.envprepare

import android.app.Activity
import android.widget.FrameLayout
import com.bytedance.bdp.app.lynxapp.R
import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext
import com.bytedance.bdp.app.lynxapp.launch.AppLifecycleListener
import com.bytedance.bdp.app.lynxapp.launch.LynxAppLaunchService
import com.bytedance.bdp.app.lynxapp.titlebar.CommonTitleBar
import com.bytedance.bdp.app.lynxapp.window.LynxAppPageWindow
import com.bytedance.bdp.appbase.base.launchcache.meta.MetaInfo
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.appbase.base.ui.titlebar.TitleBarActionListener
import com.bytedance.bdp.appbase.service.protocol.c.ProtocolLoadService
import com.bytedance.bdp.bdpbase.core.BdpError
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam
import com.lynx.tasm.LynxView
import org.json.JSONObject

/**
 * The content of a Lynx app's page: its title bar and the LynxView. The page's template
 * (template.js of the installed package) is rendered once both the activity and the package are
 * ready; the fallback view is offered once the activity is ready.
 */
class LynxPageContainer(val appContext: LynxAppContext, val window: LynxAppPageWindow) : FrameLayout(window.context) {
    var activity: Activity? = null
    lateinit var mLynxView: LynxView
    val lynxViewContainer: FrameLayout
    private val titleBar: CommonTitleBar
    val envPrepareStatus = EnvPrepareStatus()
    val fallbackStatus = FallbackStatus(LynxFallbackHandler(appContext))

    /** What the template reads globally: the app's id, name, version and the host's query. */
    val globalProps: JSONObject
        get() = JSONObject().put("appId", appContext.lynxAppInfo.appId).put("appName", appContext.lynxAppInfo.appName)
            .put("version", appContext.lynxAppInfo.version).put("scheme", appContext.scheme)

    init {
        inflate(context, R.layout.bdp_lynx_page_container, this)
        lynxViewContainer = findViewById(R.id.bdp_lynx_view_container)
        titleBar = findViewById(R.id.bdp_lynx_title_bar)
        appContext.getService(LynxAppLaunchService::class.java).addLaunchListener(PackageReadyListener())
    }

    fun setTitleBarActionListener(listener: TitleBarActionListener) {
        titleBar.setTitleBarActionListener(listener)
    }

    /** Renders the template once the activity (with its LynxView) and the installed package are ready. */
    inner class EnvPrepareStatus {
        var activityReady = false
        var packageReady = false
        private var rendered = false

        fun checkReady() {
            if (!activityReady || !packageReady || rendered) {
                return
            }
            rendered = true
            val template = appContext.getService(ProtocolLoadService::class.java).loadBytes("template.js")
            if (template == null) {
                BdpLogger.e(TAG, "no template.js in the package")
                appContext.sessionMonitor.reportLoadFail("no template")
                return
            }
            appContext.sessionMonitor.reportPageLoadStart()
            mLynxView.renderTemplateWithBaseUrl(template, globalProps.toString(), "template.js")
        }
    }

    /** Offers the host's fallback view once the activity is ready. */
    class FallbackStatus(val handler: LynxFallbackHandler) {
        var activityReady = false

        fun checkReady() {
            if (activityReady) {
                handler.showFallback()
            }
        }
    }

    /** The package is ready when the app is shown (its package installed). */
    private inner class PackageReadyListener : AppLifecycleListener {
        override fun onAppShown(appContext: LynxAppContext) {
            BdpThreadUtil.runOnUIThread {
                envPrepareStatus.packageReady = true
                envPrepareStatus.checkReady()
            }
        }

        override fun onAppCreated(appContext: LynxAppContext) {}
        override fun onAppLaunchProgress(appContext: LynxAppContext, progress: Int) {}
        override fun onMetaInfoLoaded(appContext: LynxAppContext, metaInfo: MetaInfo) {}
        override fun onAppLaunchFailed(appContext: LynxAppContext, error: BdpError) {}
        override fun onAppLaunchFailedWithMessage(appContext: LynxAppContext, bdpError: BdpError, errorMsg: String) {}
        override fun onAppStartup(appContext: LynxAppContext, appId: String, startupParams: BdpStartUpParam) {}
        override fun onAppShowFailed(appContext: LynxAppContext, error: BdpError) {}
        override fun onAppDestroyed(appContext: LynxAppContext) {}
    }

    companion object {
        private const val TAG = "LynxPageContainer"
    }
}
