/*
 * Runs one launch of a Lynx app. startLaunch parses the scheme, then on the UI thread it mounts a
 * window container and gives the meta service any local or network meta from the start params. It
 * then requests normal meta. When that meta arrives, MetaRequestListener stores it and starts the
 * package download, which DownloadListener2 reports on. For getFromType 1, a download also starts
 * an async meta request, and MetaUpdateListener deletes the old version's cached meta when a newer
 * version code arrives. Lifecycle listeners live in a set guarded by the scheduler's monitor and
 * are notified from snapshots.
 */
package com.bytedance.bdp.app.lynxapp.launch

import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext
import com.bytedance.bdp.app.lynxapp.appinfo.AppRuntime
import com.bytedance.bdp.app.lynxapp.monitor.LynxSessionMonitorApi
import com.bytedance.bdp.app.lynxapp.window.LynxAppWindowContainer
import com.bytedance.bdp.app.lynxapp.window.home.LynxAppSinglePageWindow
import com.bytedance.bdp.appbase.base.launchcache.LaunchCacheDAO
import com.bytedance.bdp.appbase.base.launchcache.RequestType
import com.bytedance.bdp.appbase.base.launchcache.meta.AppInfoRequestListener
import com.bytedance.bdp.appbase.base.launchcache.meta.AppInfoRequestResult
import com.bytedance.bdp.appbase.base.launchcache.meta.LocalAppMeta
import com.bytedance.bdp.appbase.base.launchcache.meta.MetaInfo
import com.bytedance.bdp.appbase.base.launchcache.meta.MetaRequestParams
import com.bytedance.bdp.appbase.base.launchcache.pkg.PackageDownloadParams
import com.bytedance.bdp.appbase.base.launchcache.pkg.StreamDownloadInstallListener
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.appbase.service.protocol.c.ProtocolLoadService
import com.bytedance.bdp.appbase.service.protocol.launchcache.MetaService
import com.bytedance.bdp.appbase.service.protocol.launchcache.StreamPackageService
import com.bytedance.bdp.appbase.view.ViewWindowActivity
import com.bytedance.bdp.bdpbase.core.BdpError
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam
import com.bytedance.bdp.bdpbase.util.MicroSchemaEntity
import com.bytedance.ies.xelement.isValidString
import java.io.File

/**
 * LynxAppWindow启动生命周期调度：
 * - 解析scheme是否合法
 * - 加载APP信息
 * - 加载APP包
 * - 加载APP页面
 * - lynxApp生命周期通知
 * */
internal class LaunchScheduler(val appContext: LynxAppContext) : LynxAppLaunchService(appContext) {

    /**
     * Assigned at the top of startLaunch, before the UI-thread block that reads it is posted.
     */
    private lateinit var startParams: BdpStartUpParam

    /**
     * Also used by the nested listeners through launcher.reporter, so every launch stage reports
     * to the same session monitor.
     */
    private val reporter: LynxSessionMonitorApi = appContext.sessionMonitor

    /**
     * 标记是否安装完成
     */
    @Volatile
    private var installed: Boolean = false

    companion object {
        private const val TAG = "LynxApp_LaunchSchedulerService"
    }

    /**
     * Returns null once the launch is accepted, with the remaining work continuing asynchronously.
     * Returns -91000 when the scheme cannot be parsed and -91001 for an empty app id. onAppStartup
     * fires in all three cases, but only the -91001 path also notifies listeners of failure.
     */
    override fun startLaunch(scheme: String, bdpStartParams: BdpStartUpParam): BdpError? {
        BdpLogger.i(TAG, "start: scheme=$scheme, startParams=$bdpStartParams")
        this.startParams = bdpStartParams
        // A null result skips the whole block below and ends at the -91000 return.
        val schemeInfo = MicroSchemaEntity.parseFromSchema(scheme)
        // Set before the first event, so every event of the launch carries the app's id and tech type.
        appContext.lynxAppInfo.schemeInfo = schemeInfo
        reporter.reportOpenStart(bdpStartParams)

        // Sent before any validation, so listeners see a startup event even for a scheme that
        // later fails.
        notifyListeners { onAppStartup(appContext, scheme, bdpStartParams) }

        if (schemeInfo != null) {
            val bdpError = if (schemeInfo.appId == "") {
                BdpError(-91001, "app id illegal", null)
            } else {
                null
            }

            return if (bdpError != null) {
                notifyListeners { onAppLaunchFailedWithMessage(appContext, bdpError, scheme) }
                bdpError
            } else {
                BdpLogger.i(TAG, "start: createHomePage")
                val appId: String = schemeInfo.appId
                if (appId.isNotEmpty()) {
                    LaunchCacheDAO.increaseNormalLaunchCounter(appContext.applicationContext, appId)
                }
                // View creation and meta loading are posted to the UI thread, so the null return
                // below does not mean the app has loaded.
                BdpThreadUtil.runOnUIThread {
                    val windowContainer = LynxAppWindowContainer(appContext.applicationContext)
                    // The runtime is set before the home page is shown, so code that runs while
                    // the page is being created can reach the container through appContext.
                    appContext.runtime = windowContainer
                    val containerView = startParams.appContainer?.container
                    // A host-supplied container embeds the window in place; without one, the
                    // window opens in its own ViewWindowActivity.
                    if (containerView != null) {
                        containerView.addView(windowContainer.contentView)
                    } else {
                        BdpLogger.i(TAG, "start: showWithViewWindow")
                        ViewWindowActivity.launch(appContext.applicationContext, windowContainer)
                    }
                    windowContainer.showHomePage(LynxAppSinglePageWindow(appContext, startParams), null)
                    BdpLogger.i(TAG, "loadMeta")

                    appContext.sessionMonitor.reportLoadStart()
                    val lynxAppInfo = appContext.lynxAppInfo
                    // Local meta takes priority: when it is present, network meta is never handed
                    // over. requestNormalMeta still runs in either case.
                    val localMeta = bdpStartParams.getLocalMeta()
                    if (localMeta is LocalAppMeta) {
                        BdpLogger.i(TAG, "loadMeta: use LocalMeta: $localMeta")
                        appContext.getService(MetaService::class.java).localMetaAvailable(localMeta)
                    } else {
                        val netMeta = bdpStartParams.getNetMeta()
                        if (netMeta is AppInfoRequestResult) {
                            BdpLogger.i(TAG, "loadMeta: use NetMeta: $netMeta")
                            appContext.getService(MetaService::class.java).netMetaAvailable(netMeta)
                        }
                    }
                    // The same two constant arguments are passed again for the async request in
                    // onDownloadSuccess.
                    val params = MetaRequestParams(lynxAppInfo, 20090, "1.77.0.2")
                    BdpLogger.i(TAG, "requestNormalMeta")
                    // The result comes back through MetaRequestListener, which continues the chain
                    // to downloadPackage on success.
                    appContext.getService(MetaService::class.java).requestNormalMeta(params, MetaRequestListener(this, lynxAppInfo))
                }
                null
            }
        }

        BdpLogger.e(TAG, "start: parse scheme error")
        return BdpError(-91000, "parse scheme error", null)
    }

    /**
     * Called by MetaRequestListener after it has stored the meta on lynxAppInfo, so the download
     * params built here already carry that meta. onAppCreated is sent before the download starts.
     */
    fun downloadPackage() {
        notifyListeners { onAppCreated(appContext) }
        appContext.getService(StreamPackageService::class.java).downloadPackage(
                PackageDownloadParams(appContext.lynxAppInfo),
                DownloadListener2()
        )
    }

    /**
     * Because the set is a HashSet, adding the same listener twice keeps one entry and it is
     * notified once per event.
     */
    override fun addLaunchListener(listener: AppLifecycleListener) {
        synchronized(this) {
            listeners.add(listener)
        }
    }

    /**
     * Guarded by the scheduler's monitor in all three methods that touch it.
     */
    private val listeners = HashSet<AppLifecycleListener>()

    /**
     * Copies the set under the lock, then calls the listeners outside it. A callback may therefore
     * call addLaunchListener or onDestroy without breaking the loop, and a listener added during
     * dispatch misses the current event. Callbacks run on whatever thread raised the event.
     */
    fun notifyListeners(block: AppLifecycleListener.() -> Unit) {
        for (listener in synchronized(this) { this.listeners.toList() }) {
            block(listener)
        }
    }

    /**
     * After clearing, later callbacks from downloads or meta requests still run but reach no
     * listeners.
     */
    override fun onDestroy() {
        synchronized(this) {
            listeners.clear()
        }
    }

    /**
     * A nested rather than inner class, so it reaches the scheduler only through launcher.
     * appRuntime is the lynxAppInfo passed at the request site.
     */
    class MetaRequestListener(
            private val launcher: LaunchScheduler,
            private val appRuntime: AppRuntime
    ) : AppInfoRequestListener {

        companion object {
            private const val TAG = "LynxApp_LaunchSchedulerService"
        }

        /**
         * Stores the meta before notifying listeners and before downloadPackage, which reads it
         * from lynxAppInfo.
         */
        override fun requestAppInfoSuccess(metaInfo: MetaInfo) {
            BdpLogger.i(TAG, "requestAppInfoSuccess: metaInfo=$metaInfo")
            appRuntime.metaInfo = metaInfo
            launcher.notifyListeners { onMetaInfoLoaded(launcher.appContext, metaInfo) }
            launcher.downloadPackage()
        }

        /**
         * Ends the launch with -91003 and the invalid type in the message, and no download is
         * attempted.
         */
        override fun onAppInfoInvalid(appInfo: MetaInfo, invalidType: Int) {
            BdpLogger.e(TAG, "requestAppInfoInvalid: $invalidType")
            launcher.reporter.reportLoadResult("invalid")
            launcher.notifyListeners { onAppLaunchFailed(launcher.appContext, BdpError(-91003, "requestInvalid:$invalidType", null)) }
        }

        /**
         * Ends the launch with -91002; both the code and the message may be null and are then
         * printed as such.
         */
        override fun requestAppInfoFail(code: String?, errorMsg: String?) {
            BdpLogger.e(TAG, "requestAppInfoFail: $code errorMsg: $errorMsg")
            launcher.reporter.reportLoadResult("fail")
            launcher.notifyListeners { onAppLaunchFailed(launcher.appContext, BdpError(-91002, "requestFail: $code errorMsg: $errorMsg", null)) }
        }
    }

    /**
     * An inner class, so it uses the scheduler's appContext, reporter and installed field
     * directly.
     */
    inner class DownloadListener2 : StreamDownloadInstallListener {

        override fun onDownloadSuccess(file: File, isLocalPkg: Boolean) {
            BdpLogger.i(TAG, "downloadPkg: onDownloadSuccess: ${file.absolutePath} , isLocalPkg: $isLocalPkg")
            // Only for getFromType 1, this checks for newer meta after the download, passing the
            // current versionCode as the old version to compare against.
            if (appContext.lynxAppInfo.getFromType == 1) {
                val params = MetaRequestParams(appContext.lynxAppInfo, 20090, "1.77.0.2")
                appContext.getService(MetaService::class.java).requestAsyncMeta(params, MetaUpdateListener(this@LaunchScheduler, appContext.lynxAppInfo.versionCode))
            }
        }

        /**
         * resType is null when ProtocolLoadService has no load task and is reported that way.
         */
        override fun onInstallSuccess() {
            BdpLogger.i(TAG, "downloadPkg: onInstallSuccess")
            val resType = appContext.getService(ProtocolLoadService::class.java).getLoadTask()?.loadPkgType
            reporter.reportLoadResult("success", resType)
            reporter.reportLaunchEnd()
            // Set after the load and launch-end reports and before onAppShown, so listeners
            // reacting to onAppShown already see it as installed.
            installed = true

            notifyListeners { onAppShown(appContext) }
        }

        /**
         * The progress value is forwarded to listeners unchanged.
         */
        override fun onDownloadingProgress(progress: Int) {
            BdpLogger.d(TAG, "downloadPkg: onDownloadingProcess: $progress")
            notifyListeners { onAppLaunchProgress(appContext, progress) }
        }

        /**
         * Listeners get onAppShowFailed with -91004, and no load result is reported here.
         */
        override fun onFail(code: String?, errMsg: String?) {
            BdpLogger.e(TAG, "onDownloadFail: $code, $errMsg")
            notifyListeners { onAppShowFailed(appContext, BdpError(-91004, "onDownloadFail: $code, $errMsg", null)) }
        }

        /**
         * Only logs; no listener is notified.
         */
        override fun onStop() {
            BdpLogger.e(TAG, "downloadPkg: onStop ??????????")
        }
    }

    /**
     * oldVersion is the version code lynxAppInfo held when the download succeeded.
     */
    class MetaUpdateListener(private val launcher: LaunchScheduler, private val oldVersion: Long) : AppInfoRequestListener {

        companion object {
            private const val TAG = "LynxApp_LaunchSchedulerService"
        }

        /**
         * Only logged; the cached meta is kept.
         */
        override fun onAppInfoInvalid(appInfo: MetaInfo, invalidType: Int) {
            BdpLogger.e(TAG, "asyncUpdateApp: invalidType=$invalidType")
        }

        override fun requestAppInfoFail(code: String?, errorMsg: String?) {
            BdpLogger.e(TAG, "asyncUpdateApp: requestAppInfoFail: code=$code, errMsg=$errorMsg")
        }

        override fun requestAppInfoSuccess(metaInfo: MetaInfo) {
            BdpLogger.i(TAG, "asyncUpdateApp: requestAppInfoSuccess[curVersionCode=${metaInfo.versionCode}, oldVersion=$oldVersion]")
            // Only a strictly newer version triggers cleanup. With oldVersion 5, a new code of 6
            // deletes the version-5 meta file, while 5 or lower leaves the cache untouched.
            if (metaInfo.versionCode > oldVersion) {
                val appId = launcher.appContext.lynxAppInfo.appId
                if (appId.isValidString()) {
                    // 删除旧版本的meta缓存
                    val metaFile = LaunchCacheDAO.getCacheAppIdDir(launcher.appContext.applicationContext, appId!!)
                            .getCacheVersionDir(oldVersion, RequestType.normal)
                            .getMetaFile()
                    BdpLogger.i(TAG, "metaFilePath=${metaFile.absoluteFile.path}")
                    // Only the meta file in the old version's normal-request directory is removed;
                    // other files in that directory remain.
                    metaFile.delete()
                }
            }
        }
    }
}
