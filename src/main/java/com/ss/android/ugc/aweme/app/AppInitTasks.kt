/*
 * Supplies the concrete startup steps that AppInitTaskSource declares. Eager setup methods install
 * callbacks, dependency objects and executors into shared static holders, and factory methods hand
 * back fresh LegoTask instances for callers to schedule. Every method is final and opens with the
 * same PatchProxy.proxy check against the companion redirector, so a patch can take over the call:
 * void methods then return early, while the factories and isFeatureEnabled return the patched
 * result cast to their own type. Instances keep no fields of their own; apart from the redirector,
 * every effect lands in holders such as AdServiceHub, AppServices, CommerceDependencyProvider and
 * AppHooks. startLegoTasks is the one method that passes this object on, wrapping it in an
 * InitAllServiceTask committed through LegoManager.
 */
package com.ss.android.ugc.aweme.app

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import com.bytedance.business.base.BusinessToolsConfig
import com.bytedance.business.base.jira.Config
import com.bytedance.common.utility.Logger
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.bytedance.ies.uikit.base.AppHooks
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.anywheredoor_api.IAnyDoorInnerService
import com.ss.android.common.applog.AppLog
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.appdownload.api.service.IAppDownloadService
import com.ss.android.ugc.appdownload.impl.AppDownloadServiceImpl
import com.ss.android.ugc.aweme.ad.bridge.AdServiceHub
import com.ss.android.ugc.aweme.ad.similaradvert.adsimilaradvert.AdSimilarAdvertServiceImpl
import com.ss.android.ugc.aweme.thread.ExecutorHolder
import com.ss.android.ugc.aweme.commerce.anywhere.AnyDoorService
import com.ss.android.ugc.aweme.commerce_challenge_api.service.ICommerceChallengeService
import com.ss.android.ugc.aweme.commerce_challenge_impl.service.CommerceChallengeServiceImpl
import com.ss.android.ugc.aweme.commercialize.depend.AdDependencies
import com.ss.android.ugc.aweme.commercialize.depend.AdCallbackImpl
import com.ss.android.ugc.aweme.commercialize.depend.AdDependenciesImpl
import com.ss.android.ugc.aweme.commercialize.depend.AdDownloadDepend
import com.ss.android.ugc.aweme.commercialize.depend.AdFeedDepend
import com.ss.android.ugc.aweme.commercialize.depend.AdLiveDepend
import com.ss.android.ugc.aweme.commercialize.depend.AdPlayDepend
import com.ss.android.ugc.aweme.commercialize.depend.AdPreviewDepend
import com.ss.android.ugc.aweme.commercialize.depend.AdSimilarDepend
import com.ss.android.ugc.aweme.commercialize.depend.AppDownloadCommerceDepend
import com.ss.android.ugc.aweme.commercialize.depend.AppServiceDepend
import com.ss.android.ugc.aweme.commercialize.depend.ChallengeDepend
import com.ss.android.ugc.aweme.commercialize.depend.CommentCallbackImpl
import com.ss.android.ugc.aweme.commercialize.depend.CommerceDependencyImpl
import com.ss.android.ugc.aweme.commercialize.depend.EggDependencyImpl
import com.ss.android.ugc.aweme.commercialize.depend.LandPageHandlerImpl
import com.ss.android.ugc.aweme.commercialize.depend.MediaApiStub
import com.ss.android.ugc.aweme.commercialize.depend.PreloadHelperImpl
import com.ss.android.ugc.aweme.commercialize.depend.UserCardController
import com.ss.android.ugc.aweme.commercialize.download.depend.DownloadActionDepend
import com.ss.android.ugc.aweme.commercialize.download.depend.DownloadConfigDepend
import com.ss.android.ugc.aweme.commercialize.download.depend.DownloadEventDepend
import com.ss.android.ugc.aweme.commercialize.download.depend.DownloadMonitorLogSender
import com.ss.android.ugc.aweme.commercialize.egg.impl.service.CommerceEggServiceImpl
import com.ss.android.ugc.aweme.commercialize.egg.service.ICommerceEggService
import com.ss.android.ugc.aweme.commercialize.CommerceDependencyProvider
import com.ss.android.ugc.aweme.commercialize.media.api.service.ICommerceMediaService
import com.ss.android.ugc.aweme.commercialize.media.impl.service.CommerceMediaServiceImpl
import com.ss.android.ugc.aweme.commercialize.service.IAdSimilarAdvertService
import com.ss.android.ugc.aweme.commercialize_ad_api.service.ICommercializeAdService
import com.ss.android.ugc.aweme.commercialize_x.service.CommercializeAdServiceImpl
import com.ss.android.ugc.aweme.download.component_api.service.IDownloadService
import com.ss.android.ugc.aweme.download.impl.component_impl.DownloadServiceImpl
import com.ss.android.ugc.aweme.lego.LegoManager
import com.ss.android.ugc.aweme.lego.LegoTask
import com.ss.android.ugc.aweme.legoImp.task.AwesomeSplashPreloadJsonTask
import com.ss.android.ugc.aweme.legoImp.task.FetchCombineSettingsTask
import com.ss.android.ugc.aweme.legoImp.task.GeckoTask
import com.ss.android.ugc.aweme.legoImp.task.InitLiveServiceTask
import com.ss.android.ugc.aweme.legoImp.task.InitRouter
import com.ss.android.ugc.aweme.legoImp.task.LiveAwesomeSplashPreloadJsonTask
import com.ss.android.ugc.aweme.legoImp.task.PreloadInstanceTask
import com.ss.android.ugc.aweme.legoImp.task.PreloadProfileClass
import com.ss.android.ugc.aweme.legoImp.task.SettingsReaderInitTask
import com.ss.android.ugc.aweme.legoImp.task.SplashAdManagerPreloadTask
import com.ss.android.ugc.aweme.local_test.LocalTest
import com.ss.android.ugc.aweme.requesttask.idle.GeckoCheckInRequest
import com.ss.android.ugc.aweme.requesttask.idle.GeckoHighPriorityCheckInRequest
import com.ss.android.ugc.aweme.setting.LaneSettings
import com.ss.android.ugc.aweme.update.UpdateHelper
import com.ss.android.ugc.aweme.util.AppStateConsumer
import com.ss.android.ugc.aweme.util.BusinessToolsHelper
import com.ss.android.ugc.aweme.util.CronyManagerCallback
import com.ss.android.ugc.aweme.util.DebugBoxCallback
import com.ss.android.ugc.aweme.util.FeedbackHelper
import com.ss.android.ugc.aweme.utils.DownloadHelper
import com.ss.android.ugc.aweme.utils.DownloadSlardarMonitorCallback
import com.ss.android.ugc.aweme.utils.Flags
import com.ss.android.ugc.aweme.app.services.KeyValueStore
import com.ss.android.ugc.commercialize.base_runtime.service.AppServices
import com.tt.appbrandimpl.MiniAppInitImpl
import java.util.ArrayList
import java.util.concurrent.ExecutorService

/**
 * Abstract even though every member shown is implemented and final, so a subclass can add
 * behaviour but cannot replace any of these steps.
 */
abstract class AppInitTasks : AppInitTaskSource {

    companion object {
        // Robust hot-patch redirect for the methods of this class
        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }

    /**
     * Creates the UpdateHelper singleton at most once, because a later call finds instance already
     * set and skips the block. The inner proxy call uses UpdateHelper's own redirector, so a patch
     * on that class can suppress creation separately from a patch on this method. If the
     * constructor throws, instance stays null and the next call tries again.
     */
    final override fun initUpdateHelper() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 53705).isSupported) {
            return
        }
        if (!PatchProxy.proxy(arrayOf<Any>(), null, UpdateHelper.redirector, true, 197823).isSupported && UpdateHelper.instance == null) {
            try {
                UpdateHelper.instance = UpdateHelper()
            } catch (ignored: Exception) {
            }
            Logger.debug()
        }
    }

    /**
     * Wires the commerce layer in a fixed order: hub callbacks and AdDependencies, then the
     * plugin-created ad, egg and similar-advert services, then the AppServices globals, then the
     * media and challenge services, and finally CommerceDependencyProvider. Each factory called
     * with false may return null; a null service is left uninitialised and the remaining steps
     * still run.
     */
    final override fun initCommerceServices(application: Application) {
        if (PatchProxy.proxy(arrayOf<Any>(application), this, redirector, false, 53713).isSupported) {
            return
        }
        // Each assignment replaces whatever the shared hub already held, so calling this method
        // twice installs new objects rather than adding more.
        AdServiceHub.getInstance().adCallback = AdCallbackImpl()
        AdServiceHub.getInstance().commentCallback = CommentCallbackImpl()
        AdServiceHub.getInstance().landPageHandler = LandPageHandlerImpl()
        AdServiceHub.getInstance().preloadHelper = PreloadHelperImpl()
        AdDependencies.getInstance().dependencies = AdDependenciesImpl()
        val commercializeAdService = CommercializeAdServiceImpl.createICommercializeAdServicebyMonsterPlugin(false) as ICommercializeAdService?
        if (commercializeAdService != null) {
            // dependencies keyed by their slot id in the ad service
            val dependents = SparseArray<com.ss.android.ugc.aweme.commercialize_ad_api.model.AdDepend?>()
            // Only slots 4, 5, 10, 12, 13 and 16 are filled. The value type is nullable to match
            // SparseArray, whose get returns null for any key that was never put.
            dependents.put(4, AdFeedDepend())
            dependents.put(5, AdDownloadDepend())
            dependents.put(10, AdPlayDepend())
            dependents.put(12, UserCardController())
            dependents.put(13, AdLiveDepend())
            dependents.put(16, AdPreviewDepend())
            // The service receives the whole array in a single call, so every depend has to be put
            // before this line.
            commercializeAdService.init(application, dependents)
        }
        val eggService = CommerceEggServiceImpl.createICommerceEggServicebyMonsterPlugin(false) as ICommerceEggService?
        if (eggService != null) {
            eggService.init(EggDependencyImpl())
        }
        val similarAdvertService = AdSimilarAdvertServiceImpl.createIAdSimilarAdvertServicebyMonsterPlugin(false) as IAdSimilarAdvertService?
        if (similarAdvertService != null) {
            similarAdvertService.init(AdSimilarDepend())
        }
        // The executors are only fetched and stored here; nothing is submitted to them.
        val normalExecutor: ExecutorService = ExecutorHolder.getNormalExecutor()
        val ioExecutor: ExecutorService = ExecutorHolder.getIoExecutor()
        val appServiceDepend = AppServiceDepend()
        // These globals are set after the ad, egg and similar-advert services have run init, but
        // before the media and challenge services are initialised.
        AppServices.appContext = application
        AppServices.normalExecutor = normalExecutor
        AppServices.ioExecutor = ioExecutor
        AppServices.depend = appServiceDepend
        val mediaService = CommerceMediaServiceImpl.createICommerceMediaServicebyMonsterPlugin(false) as ICommerceMediaService?
        if (mediaService != null) {
            mediaService.init(MediaApiStub())
        }
        val challengeService = CommerceChallengeServiceImpl.createICommerceChallengeServicebyMonsterPlugin(false) as ICommerceChallengeService?
        if (challengeService != null) {
            challengeService.init(ChallengeDepend())
        }
        // Assigned last, so any read of CommerceDependencyProvider.dependency during the service
        // inits above still finds the earlier value.
        CommerceDependencyProvider.dependency = CommerceDependencyImpl()
    }

    /**
     * Only schedules work: an InitAllServiceTask holding this object is added to a transaction and
     * committed. The context is used only in the proxy check.
     */
    final override fun startLegoTasks(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any>(context), this, redirector, false, 53698).isSupported) {
            return
        }
        LegoManager.beginTransaction().addTask(InitAllServiceTask(this)).commit()
    }

    /**
     * Returns a new task on each call, so two calls give two distinct instances; a patched result
     * may be null, which the nullable return type allows.
     */
    final override fun createGeckoHighPriorityCheckTask(): LegoTask? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 53712)
        if (result.isSupported) {
            return result.result as LegoTask?
        }
        return GeckoHighPriorityCheckInRequest()
    }

    /**
     * Both download services come from plugin factories, and either may be null. One catch covers
     * the whole block, so an exception while initialising the first service also skips the second.
     */
    final override fun initDownloadServices(application: Application) {
        if (PatchProxy.proxy(arrayOf<Any>(application), this, redirector, false, 53691).isSupported) {
            return
        }
        try {
            // This check uses DownloadHelper's redirector, so a patch there can suppress all
            // download setup even after this method's own check has passed.
            if (!PatchProxy.proxy(arrayOf<Any>(application), null, DownloadHelper.redirector, true, 198954).isSupported) {
                val downloadService = DownloadServiceImpl.createIDownloadServicebyMonsterPlugin(false) as IDownloadService?
                val appDownloadService = AppDownloadServiceImpl.createIAppDownloadServicebyMonsterPlugin(false) as IAppDownloadService?
                if (downloadService != null) {
                    // DownloadConfigDepend and DownloadMonitorLogSender are constructed separately
                    // for each service, so the two services never share those instances.
                    downloadService.init(application.applicationContext, DownloadMonitorLogSender(),
                            DownloadConfigDepend(), false)
                    // The monitor callback is installed only in the main process; other processes
                    // still get the basic init.
                    if (ToolUtils.isMainProcess(application)) {
                        downloadService.initSlardarMonitor(DownloadSlardarMonitorCallback())
                    }
                }
                if (appDownloadService != null) {
                    appDownloadService.init(application.applicationContext, DownloadConfigDepend(),
                            DownloadEventDepend(),
                            DownloadActionDepend(),
                            DownloadMonitorLogSender(), AppDownloadCommerceDepend())
                }
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * Like the high-priority factory above, each unpatched call yields a fresh
     * GeckoCheckInRequest.
     */
    final override fun createGeckoCheckInTask(): LegoTask? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 53697)
        if (result.isSupported) {
            return result.result as LegoTask?
        }
        return GeckoCheckInRequest()
    }

    /**
     * Does nothing beyond the proxy check unless Flags.instance.isEnabled() returns true.
     */
    final override fun initAnyDoor(application: Application) {
        if (PatchProxy.proxy(arrayOf<Any>(application), this, redirector, false, 53702).isSupported) {
            return
        }

        if (Flags.instance.isEnabled()) {
            com.ss.android.anywheredoor_api.b.a = AnyDoorService
            val anyDoorService: IAnyDoorInnerService? = com.ss.android.anywheredoor_api.b.a()
            // Lifecycle callbacks are registered on the Application only when
            // getAnywhereLifeCallbacks returns non-null, and preLoad runs whether or not they were
            // registered.
            if (anyDoorService != null) {
                if (anyDoorService.getAnywhereLifeCallbacks() != null) {
                    application.registerActivityLifecycleCallbacks(anyDoorService.getAnywhereLifeCallbacks())
                }
                anyDoorService.preLoad()
            }
        }
    }

    /**
     * Each unpatched call returns a new PreloadProfileClass task.
     */
    final override fun createPreloadProfileTask(): LegoTask? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 53696)
        if (result.isSupported) {
            return result.result as LegoTask?
        }
        return PreloadProfileClass()
    }

    /**
     * Runs only in the main process and only when FeedbackHelper's own redirector reports no
     * patch. Two independent features follow: the debug box setup when isDebugBoxEnabled is true,
     * and the local-test crony manager when isLocalTest is true, so either, both or neither may
     * run. The unchecked-cast suppression covers the two patched results cast to List<String>.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun initFeedbackAndDebug(application: Application) {
        if (PatchProxy.proxy(arrayOf<Any>(application), this, redirector, false, 53701).isSupported) {
            return
        }
        if (!PatchProxy.proxy(arrayOf<Any>(application), null, FeedbackHelper.redirector, true, 198388).isSupported
                && ToolUtils.isMainProcess(application)) {
            if (FeedbackHelper.isDebugBoxEnabled()) {
                val channel = AppContextManager.getChannel()
                // With a device id of 42, the text becomes a newline then DeviceId:42, a newline
                // then Version Name:12.6.0, and a newline then Version Code:120601.
                val builder = StringBuilder("\nDeviceId:")
                builder.append(AppLog.getServerDeviceId())
                builder.append("\nVersion Name:12.6.0")
                builder.append("\nVersion Code:120601")
                // The object returned here later goes into debugBoxConfig.d, after its m field has
                // possibly been replaced below.
                val jiraConfig = com.bytedance.i.a.c("", "AME", "feedback2", "feedback2", 1128,
                        "\u6296\u97f3", "12.6.0", "[Android][D]", builder.toString(), channel, false, "")
                // The default is an empty string, so m is overwritten only when a non-empty
                // build-result string was stored under this key; a missing or empty value keeps
                // what the call above produced.
                val buildResult = KeyValueStore.from(application).getString("JENKINS_BUILD_RESULT", "")
                if (!TextUtils.isEmpty(buildResult)) {
                    jiraConfig.m = buildResult
                }
                val debugBoxConfig = com.bytedance.debugbox.base.a_2()
                debugBoxConfig.d = jiraConfig
                debugBoxConfig.a = "12.6.0"
                debugBoxConfig.b = 120601
                debugBoxConfig.c = false
                debugBoxConfig.e = 1128
                debugBoxConfig.f = 1
                debugBoxConfig.g = false
                // This is the only boolean in the config computed at runtime, and it is the
                // inverse of FeedbackHelper.isLocalTest(). Every other flag here is a fixed
                // literal.
                debugBoxConfig.h = !FeedbackHelper.isLocalTest()
                debugBoxConfig.i = false
                debugBoxConfig.k = false
                debugBoxConfig.l = true
                // A patch on FeedbackHelper can supply the activity-name list. Otherwise a fixed
                // list of nine fully qualified activity class names is used.
                val activitiesResult = PatchProxy.proxy(arrayOf<Any>(), null, FeedbackHelper.redirector, true, 198389)
                val activities: List<String>
                if (activitiesResult.isSupported) {
                    activities = activitiesResult.result as List<String>
                } else {
                    val defaultActivities = ArrayList<String>()
                    defaultActivities.add("com.ss.android.ugc.aweme.shortvideo.ui.VideoRecordNewActivity")
                    defaultActivities.add("com.ss.android.ugc.aweme.shortvideo.ui.VideoPublishActivity")
                    defaultActivities.add("com.ss.android.ugc.aweme.shortvideo.ui.VideoPreviewActivity")
                    defaultActivities.add("com.ss.android.ugc.aweme.shortvideo.edit.AIMusicVEVideoPublishEditActivity")
                    defaultActivities.add("com.ss.android.ugc.aweme.shortvideo.ui.VEVideoPublishPreviewActivity")
                    defaultActivities.add("com.ss.android.ugc.aweme.shortvideo.edit.VEVideoPublishEditActivity")
                    defaultActivities.add("com.ss.android.ugc.aweme.discover.ui.DiscoverActivity")
                    defaultActivities.add("com.ss.android.ugc.aweme.challenge.ui.ChallengeDetailActivity")
                    defaultActivities.add("com.ss.android.ugc.aweme.live.LiveFeedActivity")
                    activities = defaultActivities
                }
                debugBoxConfig.m = activities
                // Follows the same patch-or-default pattern as the list above, but the default
                // here is an empty list.
                val extraResult = PatchProxy.proxy(arrayOf<Any>(), null, FeedbackHelper.redirector, true, 198387)
                val extraList: List<String>
                if (extraResult.isSupported) {
                    extraList = extraResult.result as List<String>
                } else {
                    extraList = ArrayList<String>()
                }
                debugBoxConfig.n = extraList
                debugBoxConfig.j = false
                debugBoxConfig.o = DebugBoxCallback(application)
                // The config is passed to initialize first, and the two FeedbackHelper listener
                // fields are attached afterwards.
                FeedbackHelper.getDebugBox().initialize(application, debugBoxConfig)
                FeedbackHelper.getDebugBox().setOnGetMoreJIRAParamsListener(FeedbackHelper.moreJiraParamsListener)
                FeedbackHelper.getDebugBox().setGoToFeedbackPageListener(FeedbackHelper.goToFeedbackPageListener)
            }
            // This check sits outside the debug box branch, so it runs in the main process
            // whenever isLocalTest is true, even if the debug box is disabled.
            if (FeedbackHelper.isLocalTest()) {
                LocalTest.get().initCronyManager(application, CronyManagerCallback(application))
            }
        }
    }

    /**
     * Each unpatched call returns a new FetchCombineSettingsTask.
     */
    final override fun createFetchSettingsTask(): LegoTask? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 53703)
        if (result.isSupported) {
            return result.result as LegoTask?
        }
        return FetchCombineSettingsTask()
    }

    /**
     * application is nullable here and is passed through unchanged. The condition checks, in
     * order, that no patch is applied through BusinessToolsHelper's redirector, that isAvailable
     * is true, that this is the main process, and that isEnabled is true. Because && stops at the
     * first false check, isEnabled is never queried when an earlier check fails.
     */
    final override fun initBusinessTools(application: Application?) {
        if (PatchProxy.proxy(arrayOf<Any?>(application), this, redirector, false, 53689).isSupported) {
            return
        }
        if (!PatchProxy.proxy(arrayOf<Any?>(application), null, BusinessToolsHelper.redirector, true, 198349).isSupported
                && BusinessToolsHelper.isAvailable() && ToolUtils.isMainProcess(application)
                && BusinessToolsHelper.isEnabled()) {
            val channel = AppContextManager.getChannel()
            val bugReportConfig = com.bytedance.business.a.a_2()
            // Builds the same three-line description as initFeedbackAndDebug, starting with the
            // device id.
            val builder = StringBuilder("\nDeviceId:")
            builder.append(AppLog.getServerDeviceId())
            builder.append("\nVersion Name:12.6.0")
            builder.append("\nVersion Code:120601")
            // These Config arguments repeat the ones passed in initFeedbackAndDebug, so a change
            // to one list has to be matched in the other to keep both reports alike.
            bugReportConfig.a = Config("", "AME", "feedback2", "feedback2", 1128, "\u6296\u97f3", "12.6.0", "[Android][D]",
                    builder.toString(), channel, false, "")
            // The version name, version code and 1128 literals also appear in the Config above, so
            // they have to change together.
            val toolsConfig = BusinessToolsConfig.getInstance("12.6.0", 120601, 1128, false)
            toolsConfig.setBugReportConfig(bugReportConfig)
            BusinessToolsHelper.getBusinessTools().initialize(application, toolsConfig)
            BusinessToolsHelper.getBusinessTools().setOnGetMoreParamsListener(BusinessToolsHelper.moreParamsListener)
            BusinessToolsHelper.getBusinessTools().setGoToFeedbackListener(BusinessToolsHelper.goToFeedbackListener)
            // A new AppStateConsumer is created and passed to subscribe every time this branch
            // runs.
            com.bytedance.ies.ugc.appcontext.c.f().subscribe(AppStateConsumer())
        }
    }

    /**
     * Each unpatched call returns a new GeckoTask.
     */
    final override fun createGeckoTask(): LegoTask? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 53688)
        if (result.isSupported) {
            return result.result as LegoTask?
        }
        return GeckoTask()
    }

    /**
     * The same AppData instance is registered as both the activity hook and the app-background
     * hook.
     */
    final override fun initAppHooks() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 53685).isSupported) {
            return
        }
        AppHooks.setActivityHook(AppData.getInstance())
        AppHooks.setAppBackgroundHook(AppData.getInstance())
    }

    /**
     * After the proxy check, all mini-app setup is delegated to MiniAppInitImpl.
     */
    final override fun initMiniApp() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 53710).isSupported) {
            return
        }
        MiniAppInitImpl.initMiniApp()
    }

    /**
     * Returns a new SplashAdManagerPreloadTask when no patch handles the call.
     */
    final override fun createSplashAdPreloadTask(): LegoTask? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 53694)
        if (result.isSupported) {
            return result.result as LegoTask?
        }
        return SplashAdManagerPreloadTask()
    }

    /**
     * Returns a new AwesomeSplashPreloadJsonTask, which is separate from the live variant below,
     * so callers can schedule either one alone.
     */
    final override fun createAwesomeSplashPreloadTask(): LegoTask? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 53707)
        if (result.isSupported) {
            return result.result as LegoTask?
        }
        return AwesomeSplashPreloadJsonTask()
    }

    /**
     * Returns the live counterpart of the splash preload task above, as a new instance on each
     * unpatched call.
     */
    final override fun createLiveSplashPreloadTask(): LegoTask? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 53692)
        if (result.isSupported) {
            return result.result as LegoTask?
        }
        return LiveAwesomeSplashPreloadJsonTask()
    }

    /**
     * Returns a new SettingsReaderInitTask when no patch handles the call.
     */
    final override fun createSettingsReaderInitTask(): LegoTask? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 53686)
        if (result.isSupported) {
            return result.result as LegoTask?
        }
        return SettingsReaderInitTask()
    }

    /**
     * The only query in the class that is not a task factory. A patched result is cast straight to
     * Boolean; otherwise the answer comes from LaneSettings.isFeatureEnabled().
     */
    final override fun isFeatureEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 53714)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return LaneSettings.isFeatureEnabled()
    }

    /**
     * Each unpatched call returns a new PreloadInstanceTask.
     */
    final override fun createPreloadInstanceTask(): LegoTask? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 53704)
        if (result.isSupported) {
            return result.result as LegoTask?
        }
        return PreloadInstanceTask()
    }

    /**
     * After the proxy check, all SDK module setup is delegated to SdkModuleInitializer.init, which
     * takes no arguments.
     */
    final override fun initSdkModules() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 53706).isSupported) {
            return
        }
        SdkModuleInitializer.init()
    }

    /**
     * Returns a new InitRouter task when no patch handles the call.
     */
    final override fun createInitRouterTask(): LegoTask?
    {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 53708)
        if (result.isSupported) {
            return result.result as LegoTask?
        }
        return InitRouter()
    }

    /**
     * Returns a new InitLiveServiceTask on each unpatched call, like the other factories in this
     * class.
     */
    final override fun createInitLiveServiceTask(): LegoTask?
    {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 53700)
        if (result.isSupported) {
            return result.result as LegoTask?
        }
        return InitLiveServiceTask()
    }

}
