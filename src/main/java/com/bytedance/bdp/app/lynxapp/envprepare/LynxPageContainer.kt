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
import com.bytedance.bdp.appbase.base.ui.titlebar.TitleBarConfig
import com.bytedance.bdp.appbase.service.protocol.c.ProtocolLoadService
import com.bytedance.bdp.bdpbase.core.BdpError
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam
import com.lynx.tasm.LynxView
import org.json.JSONException
import org.json.JSONObject

/**
 * The content of a Lynx app's page: its title bar and the LynxView. The page's template
 * (template.js of the installed package) is rendered once both the activity and the package are
 * ready; the fallback view is offered once the activity is ready and the app's meta fails the env
 * check.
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

    /** The title bar takes the window settings of the package's app.json (title, colours, style). */
    private fun applyWindowConfig() {
        val appJson = appContext.getService(ProtocolLoadService::class.java).loadBytes("app.json") ?: return
        val window = try {
            JSONObject(String(appJson)).optJSONObject("window")
        } catch (e: JSONException) {
            BdpLogger.e(TAG, "app.json is not JSON")
            null
        }
        val config = TitleBarConfig.fromWindow(window)
        titleBar.mConfig = config
        titleBar.setNavigationBarTitleText(config.title)
        if (config.backgroundColor.isNotEmpty()) {
            titleBar.setNavigationBarBackgroundColor(config.backgroundColor)
        }
        if (config.textStyle.isNotEmpty()) {
            titleBar.setNavigationBarTextStyle(config.textStyle)
        }
        titleBar.setNavigationStyle(config.navigationStyle)
        titleBar.setTransparentTitle(config.transparentTitle)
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
                applyWindowConfig()
                envPrepareStatus.packageReady = true
                envPrepareStatus.checkReady()
            }
        }

        /** The env check: an app whose meta needs a newer JS SDK than this one gets the fallback view. */
        override fun onMetaInfoLoaded(appContext: LynxAppContext, metaInfo: MetaInfo) {
            val minJssdk = metaInfo.minJssdk
            if (minJssdk.isNullOrEmpty() || compareVersions(minJssdk, JSSDK_VERSION) <= 0) {
                return
            }
            BdpThreadUtil.runOnUIThread {
                fallbackStatus.handler.apply {
                    fallbackEnabled = true
                    unsupportedVersion = true
                    reason = "min_jssdk $minJssdk"
                }
                fallbackStatus.checkReady()
            }
        }

        override fun onAppCreated(appContext: LynxAppContext) {}
        override fun onAppLaunchProgress(appContext: LynxAppContext, progress: Int) {}
        override fun onAppLaunchFailed(appContext: LynxAppContext, error: BdpError) {}
        override fun onAppLaunchFailedWithMessage(appContext: LynxAppContext, bdpError: BdpError, errorMsg: String) {}
        override fun onAppStartup(appContext: LynxAppContext, appId: String, startupParams: BdpStartUpParam) {}
        override fun onAppShowFailed(appContext: LynxAppContext, error: BdpError) {}
        override fun onAppDestroyed(appContext: LynxAppContext) {}
    }

    companion object {
        private const val TAG = "LynxPageContainer"

        /** The JS SDK version that the launch asks the meta for. */
        private const val JSSDK_VERSION = "1.77.0.2"

        /** Dotted versions compared part by part as numbers ("1.10" is above "1.9"). */
        private fun compareVersions(a: String, b: String): Int {
            val x = a.split('.').map { it.toIntOrNull() ?: 0 }
            val y = b.split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val diff = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
                if (diff != 0) return diff
            }
            return 0
        }
    }
}
