/*
 * Exposes download control and lookup for the host app, passing calls to the shared Downloader,
 * AppDownloader and TTDownloader instances. init only stores the context and the host's
 * collaborators; the collaborators live in the companion object, so every instance reads the
 * values from the most recent init call. The full downloader setup is deferred to
 * ensureInitialized, which runs once on the first getTTDownloader or getWebViewDownloadManager
 * call. Pause, resume, cancel and restart look the id up in DownloadTaskRegistry and reach
 * Downloader only for APK tasks. Calls made before init pass a null context to the downloader
 * singletons.
 */
package com.ss.android.ugc.appdownload.impl

import android.content.Context
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.download.api.model.AppInfo
import com.ss.android.downloadad.api.AdWebViewDownloadManager
import com.ss.android.downloadad.api.download.AdDownloadModel
import com.ss.android.downloadlib.DownloadComponentManager
import com.ss.android.downloadlib.TTDownloader
import com.ss.android.downloadlib.scheme.SchemeListHelper
import com.ss.android.downloadlib.utils.AntiHijackUtils
import com.ss.android.socialbase.appdownloader.AppDownloader
import com.ss.android.socialbase.appdownloader.depend.IAppDownloadEventHandler
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.socialbase.downloader.downloader.DownloaderBuilder
import com.ss.android.socialbase.downloader.model.DownloadInfo
import com.ss.android.ugc.AppGlobals
import com.ss.android.ugc.appdownload.api.AbstractDownloadBuilder
import com.ss.android.ugc.appdownload.api.callback.AppDownloadController
import com.ss.android.ugc.appdownload.api.callback.DownloadEventListener
import com.ss.android.ugc.appdownload.api.service.IAppDownloadService
import com.ss.android.ugc.aweme.ad.bridge.AdDownloadService
import com.ss.android.ugc.aweme.thread.ExecutorHolder
import com.ss.android.ugc.aweme.download.component_api.DownloadRequest
import com.ss.android.ugc.aweme.download.component_api.FileType
import com.ss.android.ugc.aweme.download.component_api.config.DownloadHostConfig
import com.ss.android.ugc.aweme.download.component_api.config.DownloadLogDepend
import com.ss.android.ugc.aweme.download.component_api.model.DownloadCallback
import com.ss.android.ugc.aweme.download.component_api.model.DownloadParams
import com.ss.android.ugc.aweme.download.component_api.utils.DownloadListenerUtils
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

class AppDownloadServiceImpl : IAppDownloadService {

    /**
     * Held per instance, unlike the other collaborators in the companion; null until init runs,
     * and every downloader call in this class passes it along.
     */
    private var mAppContext: Context? = null

    override fun cancel(id: Int) {
        handleDownloadAction(id, 3)
    }

    override fun cancelAll(ids: List<Int?>?) {
        // A null or empty list returns early; any other list must hold no null ids, because the
        // loop unwraps each entry with !!.
        if (CollectionUtils.isEmpty(ids)) {
            return
        }
        for (id in ids!!) {
            cancel(id!!)
        }
    }

    override fun createDownloadModel(
        context: Context,
        ad: AwemeRawAd?,
        needWifi: Boolean,
        downloadUrl: String?
    ): AdDownloadModel? {
        // Returns null while no controller has been supplied through init.
        return mController?.createDownloadModel(context, ad, needWifi, downloadUrl)
    }

    override fun getAppDownloadEventHandler(): IAppDownloadEventHandler? {
        return AppDownloader.getInstance().appDownloadEventHandler
    }

    override fun getDownloadDepend(): AdDownloadService? {
        return mDownloadDepend
    }

    override fun getDownloadId(url: String): Int {
        // Looks the id up by URL alone through AppDownloader, while the overload below asks
        // Downloader with both URL and save path.
        return AppDownloader.getInstance().getDownloadId(mAppContext, url)
    }

    override fun getDownloadId(url: String, path: String?): Int {
        return Downloader.getInstance(mAppContext).getDownloadId(url, path)
    }

    override fun getDownloadInfo(downloadId: Int): DownloadInfo? {
        return Downloader.getInstance(mAppContext).getDownloadInfo(downloadId)
    }

    override fun getDownloadInfo(packageName: String): DownloadInfo? {
        return AppDownloader.getInstance().getAppDownloadInfo(mAppContext, packageName)
    }

    override fun getDownloadInfo(url: String, path: String?): DownloadInfo? {
        return Downloader.getInstance(mAppContext).getDownloadInfo(url, path)
    }

    override fun getDownloadTask(downloadId: Int): DownloadRequest? {
        val registry = DownloadTaskRegistry.getInstance()
        // Yields null when no task is registered under this id, which makes the pause, resume,
        // cancel and restart paths do nothing.
        return registry.tasks[downloadId] as DownloadRequest?
    }

    override fun getPageLifeMonitor(downloadId: Int): DownloadCallback? {
        val request = getDownloadTask(downloadId)
        // Tasks that are missing or not multi-part get a new no-op callback on each call; nothing
        // is stored on any request.
        if (request == null || !request.isMultiPart) return object : DownloadCallback() {
        }
        if (request.callback == null) {
            // The first call for a multi-part task attaches one callback, and later calls return
            // that stored one; its onDestroy removes the APK listeners for the request.
            return request.setCallback(object : DownloadCallback() {
                override fun onDestroy() {
                    removeListeners(request)
                }
            })
        }
        return request.callback
    }

    override fun getRecyclerViewLifeMonitor(downloadId: Int): DownloadParams? {
        val request = getDownloadTask(downloadId)
        // Same pattern as getPageLifeMonitor, gated on isAutoStart: a fresh empty DownloadParams
        // for other tasks, and a lazily attached, reused one otherwise.
        if (request == null || !request.isAutoStart) return object : DownloadParams {}
        if (request.params == null) {
            return request.setParams(object : DownloadParams {})
        }
        return request.params
    }

    override fun getTTDownloader(): TTDownloader {
        // Configures the whole download stack on first access, so callers always get a
        // TTDownloader whose configuration has been applied.
        ensureInitialized()
        return TTDownloader.inst(mAppContext)
    }

    override fun getWebViewDownloadManager(): AdWebViewDownloadManager {
        // Goes through getTTDownloader, so this call can also trigger the one-time setup.
        return getTTDownloader().adWebViewDownloadManager
    }

    override fun init(
        context: Context,
        initProvider: DownloadHostConfig,
        controller: AppDownloadController,
        eventSender: DownloadEventListener?,
        monitorLogSendDepend: DownloadLogDepend,
        downloadDepend: AdDownloadService?
    ) {
        // Only stores references; no downloader setup happens here. A later init overwrites the
        // shared companion fields for all instances.
        mAppContext = context
        mInitProvider = initProvider
        mController = controller
        mEventSender = eventSender
        mMonitorLogSendDepend = monitorLogSendDepend
        mDownloadDepend = downloadDepend
    }

    override fun isUseTTNet(): Boolean {
        return DownloadInitHelper.getInstance().isUseTTNet
    }

    override fun pause(id: Int) {
        // Action codes are the ones listed above handleDownloadAction.
        handleDownloadAction(id, 1)
    }

    override fun pauseAll(ids: List<Int?>?) {
        if (CollectionUtils.isEmpty(ids)) {
            return
        }
        for (id in ids!!) {
            pause(id!!)
        }
    }

    fun removeListeners(request: DownloadRequest) {
        // Non-APK requests keep their listeners; this runs from the onDestroy of the callback
        // attached in getPageLifeMonitor.
        if (request.fileType != FileType.APK) return
        DownloadListenerUtils.cleanUpListeners(mAppContext, request)
    }

    override fun restart(id: Int) {
        handleDownloadAction(id, 4)
    }

    override fun resume(id: Int) {
        handleDownloadAction(id, 2)
    }

    override fun setAppDownloadEventHandler(handler: IAppDownloadEventHandler?) {
        AppDownloader.getInstance().setAppDownloadEventHandler(handler)
    }

    override fun startInstall(id: Int) {
        // Unlike handleDownloadAction, this call does not check the registry or the file type.
        AppDownloader.startInstall(mAppContext, id)
    }

    override fun with(url: String): AbstractDownloadBuilder {
        // Returns a new builder bound to the stored context and this URL; nothing is registered
        // until that builder is used.
        return AppDownloadTask(mAppContext, url)
    }

    /**
     * The fields are copied into locals before locking, so the setup below uses the values as they
     * were at entry. DownloadInitHelper.initialized is set only after every step has run, so if
     * any step throws, the flag stays false and the next call repeats the whole sequence.
     */
    private fun ensureInitialized() {
        val downloadInitHelper = DownloadInitHelper.getInstance()
        val context = mAppContext
        val initProvider = mInitProvider
        val controller = mController
        val eventSender = mEventSender
        // The outer check avoids taking the lock once setup is done; the inner check stops a
        // thread that waited on the lock from configuring a second time.
        if (!DownloadInitHelper.initialized) {
            synchronized(DownloadInitHelper::class.java) {
                if (!DownloadInitHelper.initialized) {
                    downloadInitHelper.context = context
                    downloadInitHelper.initProvider = initProvider
                    downloadInitHelper.controller = controller
                    downloadInitHelper.eventSender = eventSender
                    // The component manager shares the app-wide CPU, IO and scheduled executors
                    // instead of creating its own.
                    DownloadComponentManager.getInstance()
                        .setCPUExecutor(ExecutorHolder.cpuExecutor())
                    DownloadComponentManager.getInstance()
                        .setIOExecutor(ExecutorHolder.ioExecutor())
                    DownloadComponentManager.getInstance()
                        .setScheduledExecutor(ExecutorHolder.scheduledExecutor())
                    // Each setter returns the configure object, which is kept for the custom
                    // checker and initDownloader calls below. When the controller or its appInfo
                    // is null, an empty AppInfo built with defaults is used, the fixed authority
                    // string becomes the file provider authority, and the URL handler is null.
                    val downloadConfigure = TTDownloader.inst(context)
                        .downloadConfigure
                        .setDownloadPermissionChecker(DownloadPermissionChecker(downloadInitHelper))
                        .setEventLogger(DownloadEventLogger(downloadInitHelper))
                        .setDownloadUIFactory(DownloadUIFactory(downloadInitHelper))
                        .setDownloadNetworkFactory(DownloadNetworkFactory(downloadInitHelper))
                        .setActionListener(DownloadActionListener(downloadInitHelper))
                        .setDownloadMonitorListener(downloadInitHelper.controller.downloadMonitorListener)
                        .setDownloadSettings(DownloadSettingsProvider(downloadInitHelper))
                        .setAppStatusChangeListener(AppStatusChangeListener(downloadInitHelper))
                        .setAppInfo(
                            if (downloadInitHelper.controller != null && downloadInitHelper.controller.appInfo != null) downloadInitHelper.controller.appInfo else AppInfo.Builder()
                                .build()
                        )
                        .setFileProviderAuthority(
                            if (downloadInitHelper.controller != null) downloadInitHelper.controller.fileProviderAuthority else "com.ss.android.ugc.aweme.fileprovider"
                        )
                        .setUrlHandler(
                            if (downloadInitHelper.controller != null) downloadInitHelper.controller.urlHandler else null
                        )
                        .setUserInfoListener(UserInfoListener(downloadInitHelper))
                    AntiHijackUtils.tryHookAms()
                    // UpgradeChecker always reports the upgrade checker as open.
                    downloadConfigure.setDownloadCustomChecker(CustomCheckerHolder.UpgradeChecker())
                    val settings = downloadInitHelper.settings
                    // Falls back to 0 when the settings lack this key.
                    val downloadExpSwitchTemp = settings.optInt("download_exp_switch_temp", 0)
                    // With isUseTTNet the TTNet HTTP service is chosen, otherwise the plain
                    // download service; either way the result is null when no initProvider was
                    // stored.
                    val builder = DownloaderBuilder(context)
                        .downloadSetting(AppDownloadSettings(DownloadSettingsProvider(downloadInitHelper)))
                        .httpService(if (downloadInitHelper.isUseTTNet) if (downloadInitHelper.initProvider == null) null else downloadInitHelper.initProvider.getTTNetDownloadHttpService() else if (downloadInitHelper.initProvider == null) null else downloadInitHelper.initProvider.downloadHttpService)
                        .downloadExpSwitch(downloadExpSwitchTemp)
                        .downloadMonitorListener(DownloadMonitorListener(downloadInitHelper))
                    // Only a value of exactly 1 turns this on; otherwise none of the executors
                    // below, nor the OkHttp dispatcher executor, is set on the builder.
                    if (downloadInitHelper.settings.optInt("enable_thread_opt") == 1) {
                        val settingsExtra1 = downloadInitHelper.settings
                        // Missing counts arrive as -1 and are passed unchanged to createExecutor
                        // together with a fallback executor; mix_apk_thread_count alone defaults
                        // to 4, so an absent key yields createExecutor(4, "mix-apk", ioExecutor).
                        val cpuThreadCount = settingsExtra1.optInt("cpu_thread_count", -1)
                        val ioThreadCount = settingsExtra1.optInt("io_thread_count", -1)
                        val mixDefaultThreadCount =
                            settingsExtra1.optInt("mix_default_thread_count", -1)
                        val mixFrequentThreadCount =
                            settingsExtra1.optInt("mix_frequent_thread_count", -1)
                        val mixApkThreadCount = settingsExtra1.optInt("mix_apk_thread_count", 4)
                        val dbThreadCount = settingsExtra1.optInt("db_thread_count", -1)
                        val chunkThreadCount = settingsExtra1.optInt("chunk_thread_count", -1)
                        // True only when the setting equals 1; any other value, including an
                        // absent key, means false.
                        val forceOkhttpCreate =
                            settingsExtra1.optInt("use_default_okhttp_executor", 0) == 1
                        // The CPU pool falls back to the CPU executor, while the other six pools
                        // fall back to the IO executor.
                        builder.cpuThreadExecutor(
                            DownloadInitHelper.createExecutor(
                                cpuThreadCount,
                                "cpu",
                                ExecutorHolder.cpuExecutor()
                            )
                        ).ioThreadExecutor(
                            DownloadInitHelper.createExecutor(
                                ioThreadCount,
                                "io",
                                ExecutorHolder.ioExecutor()
                            )
                        ).mixDefaultDownloadExecutor(
                            DownloadInitHelper.createExecutor(
                                mixDefaultThreadCount,
                                "mix-default",
                                ExecutorHolder.ioExecutor()
                            )
                        ).mixFrequentDownloadExecutor(
                            DownloadInitHelper.createExecutor(
                                mixFrequentThreadCount,
                                "mix-frequent",
                                ExecutorHolder.ioExecutor()
                            )
                        ).mixApkDownloadExecutor(
                            DownloadInitHelper.createExecutor(
                                mixApkThreadCount,
                                "mix-apk",
                                ExecutorHolder.ioExecutor()
                            )
                        ).dbThreadExecutor(
                            DownloadInitHelper.createExecutor(
                                dbThreadCount,
                                "db",
                                ExecutorHolder.ioExecutor()
                            )
                        ).chunkThreadExecutor(
                            DownloadInitHelper.createExecutor(
                                chunkThreadCount,
                                "chunk",
                                ExecutorHolder.ioExecutor()
                            )
                        )
                        // Unless the default OkHttp executor is requested, dispatch on the IO executor
                        if (!forceOkhttpCreate) {
                            builder.okHttpDispatcherExecutor(ExecutorHolder.ioExecutor())
                        }
                    }
                    // Runs after every builder option is set, so the downloader starts with the
                    // executors and HTTP service chosen above.
                    downloadConfigure.initDownloader(builder)
                    SchemeListHelper.start()
                    // Set last, so a half-finished setup is never marked as done.
                    DownloadInitHelper.initialized = true
                }
            }
        }
    }

    // action: 1 pause, 2 resume, 3 cancel, 4 restart; only APK tasks are handled
    private fun handleDownloadAction(id: Int, action: Int) {
        // Unknown ids return silently; only tasks whose file type is APK reach Downloader, and
        // other codes fall through the when without effect.
        val downloadTask = getDownloadTask(id) as AppDownloadTask?
        if (downloadTask == null) return
        if (downloadTask.fileType == FileType.APK) {
            when (action) {
                1 -> Downloader.getInstance(mAppContext).pause(id)
                2 -> Downloader.getInstance(mAppContext).resume(id)
                3 -> Downloader.getInstance(mAppContext).cancel(id, true)
                4 -> Downloader.getInstance(mAppContext).restart(id)
            }
        }
    }

    /**
     * These fields behave as static state: they are shared by all instances, written by init and
     * null before it.
     */
    companion object {
        private var mInitProvider: DownloadHostConfig? = null
        private var mController: AppDownloadController? = null
        private var mEventSender: DownloadEventListener? = null
        private var mMonitorLogSendDepend: DownloadLogDepend? = null
        private var mDownloadDepend: AdDownloadService? = null

        @JvmStatic
        fun getMonitorLogSendDepend(): DownloadLogDepend? {
            return mMonitorLogSendDepend
        }

        @JvmStatic
        fun createIAppDownloadServicebyMonsterPlugin(isSingleton: Boolean): IAppDownloadService {
            val iService =
                AppGlobals.get(IAppDownloadService::class.java, isSingleton) as IAppDownloadService?
            return iService ?: run {
                if (AppGlobals.appDownloadService == null) {
                    synchronized(IAppDownloadService::class.java) {
                        if (AppGlobals.appDownloadService == null) {
                            AppGlobals.appDownloadService = AppDownloadServiceImpl()
                        }
                    }
                }
                AppGlobals.appDownloadService as AppDownloadServiceImpl
            }
        }
    }
}
