/*
 * Serves the mini-app runtime's host requests with the app's own facilities: Android logging, a
 * cached thread pool and a main-thread handler, bolts tasks, Fresco images, the account service,
 * AppLog events and prefs. A few members keep state between calls: event callbacks stored by name,
 * one live-stream-end listener and the chain of vid header callbacks. Many other methods answer
 * with a fixed value or do nothing, so callers get empty strings, null, false or no callback at
 * all.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import bolts.Task
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.ss.android.agilelogger.ALog
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.TeaAgent
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.AccountService
import com.ss.android.ugc.aweme.IAccountService
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.miniapp_api.depend.IBaseLibDepend
import com.ss.android.ugc.aweme.miniapp_api.listener.EventBusCallback
import com.ss.android.ugc.aweme.miniapp_api.listener.IAPIPermissionsResultAction
import com.ss.android.ugc.aweme.miniapp_api.listener.ILiveStreamEndListener
import com.ss.android.ugc.aweme.miniapp_api.listener.ILoginListener
import com.ss.android.ugc.aweme.miniapp_api.listener.LoadSoCallback
import com.ss.android.ugc.aweme.miniapp_api.listener.MpImageLoadCallback
import com.ss.android.ugc.aweme.miniapp_api.listener.MpLoginOrOutListener
import com.ss.android.ugc.aweme.miniapp_api.listener.MpResultCallback
import com.ss.android.ugc.aweme.miniapp_api.listener.OnMiniAppInitCompleteListener
import com.ss.android.ugc.aweme.miniapp_api.listener.OnMpActivityResult
import com.ss.android.ugc.aweme.miniapp_api.listener.bolts.CallInBackgroundCallback
import com.ss.android.ugc.aweme.miniapp_api.listener.bolts.ContinueCallback
import com.ss.android.ugc.aweme.miniapp_api.listener.out.IMpUploadVidCallback
import com.ss.android.ugc.aweme.miniapp_api.model.GidVideoResponse
import com.ss.android.ugc.aweme.miniapp_api.model.LoginModel
import com.ss.android.ugc.aweme.miniapp_api.model.MicroAppFollowRelation
import com.ss.android.ugc.aweme.miniapp_api.model.MiniAppUpdateResponse
import com.ss.android.ugc.aweme.miniapp_api.model.MpBaseResponse
import com.ss.android.ugc.aweme.miniapp_api.model.MpUser
import com.tt.appbrandimpl.MicroAppDialog
import io.reactivex.functions.Consumer
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.Executors

/**
 * The host's depend for the mini-app runtime (InitBuilder.mBaseLibDepend): logs, threads and bolts
 * tasks, images, permission dialogs, sign-in, toasts and events through the app's own services.
 * What needs a host that isn't here (the plugin loader, native crash SDK, video recording and live
 * stream, leak detector) answers that it can't.
 */
class MiniAppDependImpl(private val application: Application) : IBaseLibDepend {
    /**
     * A Handler on the main looper runs posted runnables on the UI thread, in the order they were
     * posted.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * An unbounded cached pool shared by callInBackground and executeInThreadPool: idle threads
     * are reused, and a new thread starts whenever all are busy.
     */
    private val pool = Executors.newCachedThreadPool()
    /**
     * Holds one callback per event name in a plain HashMap, which is not synchronized.
     */
    private val eventCallbacks = HashMap<String, EventBusCallback>()
    private var liveStreamEndListener: ILiveStreamEndListener? = null
    /**
     * Holds the latest header callback; each upload call passes the previous one into the new one.
     */
    private var uploadVidCallback: UploadVidJsonCallback? = null

    /** Runs the runnable on the main thread. */
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    override fun log(level: Int, tag: String?, msg: String?) {
        // A null tag falls back to MiniApp and a null message to "". The level passes straight
        // through as an android.util.Log priority.
        Log.println(level, tag ?: "MiniApp", msg ?: "")
    }

    override fun catchException(throwable: Exception) {
        Log.e("MiniApp", "caught", throwable)
    }

    /**
     * True when the installed app is built debuggable, read from the runtime ApplicationInfo
     * flags.
     */
    override fun isDebug(): Boolean = application.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0

    override fun getServerDeviceId(): String = TeaAgent.getServerDeviceId()

    override fun getQRCodeResultParamName(): String = "result"

    override fun getQRCodeTypetParamName(): String = "scanType"

    /** Loads the image into the view (a SimpleDraweeView) and tells the callback on the main thread. */
    override fun setUrl(context: Context?, view: View?, url: String?, width: Int, height: Int, mpImageLoadCallback: MpImageLoadCallback?) {
        // A null url leaves the view untouched, and the callback is never called.
        if (url == null) {
            return
        }
        (view as? SimpleDraweeView)?.setImageURI(Uri.parse(url))
        // Views that aren't a SimpleDraweeView get no image above, yet the callback can still hear
        // from this separate pipeline fetch. The fetch is skipped when there is no callback or
        // Fresco isn't initialized, and then the callback hears nothing. With
        // CallerThreadExecutor, the subscriber runs on whichever thread delivers the result.
        if (mpImageLoadCallback != null && Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), null)
                .subscribe(ImageLoadSubscriber(this, mpImageLoadCallback), CallerThreadExecutor.getInstance())
        }
    }

    override fun setRadius(context: Context?, view: View?, cornerRadius: Float) {
        // One radius for all four corners: 8f rounds each corner by 8.
        setRadius(context, view, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
    }

    override fun setRadius(context: Context?, view: View?, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        // Views of any other type are left unchanged.
        val draweeView = view as? SimpleDraweeView ?: return
        // fromCornersRadii takes the corners clockwise from top-left, the same order as this
        // method's parameters.
        val params = com.facebook.drawee.generic.RoundingParams.fromCornersRadii(topLeft, topRight, bottomRight, bottomLeft)
        draweeView.hierarchy.roundingParams = params
    }

    override fun createImageView(context: Context?): View? = context?.let { SimpleDraweeView(it) }

    override fun getSessionId(): String = ""

    override fun doAlog(tag: String?, subTag: String?, msg: String?, throwable: Throwable?) {
        // subTag and msg are joined with a space; a null one prints as the text "null".
        Log.i(tag ?: "MiniApp", "$subTag $msg", throwable)
    }

    // The plugin's native libraries and the native crash SDK are hosts that aren't here.
    override fun getPluginNativeLibraryDir(): String? = null

    override fun initUCNpth(application: Application?, aid: Int, params: Map<String, String>?) {
    }

    override fun initMiniAppNpth(application: Application, aid: Int, subAid: Int, params: Map<String, String?>?) {
    }

    override fun isEnabled(): Boolean = true

    /**
     * An empty device id is turned into null.
     */
    override fun getDid(): String? = TeaAgent.getServerDeviceId().ifEmpty { null }

    override fun isMainProcess(): Boolean = true

    override fun callInBackground(runnable: Runnable) {
        // Runs on the shared cached pool, not on a bolts executor.
        pool.execute(runnable)
    }

    /** Collects (1) or uncollects the mini app in the background. */
    override fun updateMiniAppFavoriteStatus(appid: String, isActionFavorite: Int) {
        // Runs on bolts' background executor. The returned task is not kept, so the caller hears
        // no result from here.
        Task.callInBackground(CallInBackgroundAdapter(CollectedStatusCallback(appid, isActionFavorite)))
    }

    override fun checkAndUpgradeMiniappPlugin(context: Context?, pluginName: String?, isAsync: Boolean) {
    }

    override fun checkAndUpgradeV8Plugin(context: Context?): Boolean = false

    override fun addNpthTags(tag: Map<String, String>?) {
    }

    override fun updateNpthParams(tag: Map<String, Any?>?) {
    }

    override fun getCurrentLang(context: Context?): Locale = Locale.getDefault()

    override fun enableStartUpApiWhiteList(enable: Boolean) {
    }

    /** A dialog asking for the permission; allow and deny tell the result and close it. */
    override fun openPermissionDialog(activity: Activity?, iconName: String?, permissionName: String?, coloredDesc: String?,
                                      result: IAPIPermissionsResultAction?): Dialog {
        // Without an activity, the dialog is built on the application context.
        val dialog = MicroAppDialog(activity ?: application)
        dialog.setTexts(permissionName, coloredDesc)
        // Without a result callback, no buttons are set here and the dialog shows only its texts.
        if (result != null) {
            dialog.setPositiveButton(application.getString(R.string.miniapp_permission_allow), GrantClickListener(result, dialog))
            // A null permission name is passed on to the deny listener as "".
            dialog.setNegativeButton(application.getString(R.string.miniapp_permission_deny),
                DenyClickListener(result, permissionName ?: "", dialog))
        }
        dialog.show()
        return dialog
    }

    override fun doLogin(activity: Activity?) {
        // Mini-app sign-in is the general login with enter_from mini_app, an empty method and no
        // result callback.
        showLogin(activity, "mini_app", "", null)
    }

    /** Phone binding through the account service; the listener hears how it ended. */
    override fun bindLoginService(activity: Activity?, enterFrom: String?, bundle: Bundle?, loginListener: ILoginListener?) {
        (AccountService.createIAccountServicebyMonsterPlugin(false) as IAccountService).bindService().bindMobile(activity, enterFrom, bundle, LoginResultBridge(loginListener))
    }

    override fun initAlertDialog() {
        AlertDialog.setNightMode(NightModeDisabled)
    }

    /** The login screen; the result goes to mpActivityResult. */
    override fun showLogin(activity: Activity?, enterFrom: String?, enterMethod: String?, mpActivityResult: OnMpActivityResult?) {
        (AccountService.createIAccountServicebyMonsterPlugin(false) as IAccountService).login(activity, enterFrom, enterMethod, null, mpActivityResult?.let { ActivityResultBridge(it) })
    }

    override fun appLogMisc(context: Context?, eventName: String?, params: JSONObject?) {
        val map = HashMap<String, String>()
        params?.keys()?.forEach { map[it] = params.opt(it)?.toString() ?: "" }
        // Every JSON value is turned into text, and a null value becomes "". Without an event
        // name, nothing is logged, though the map has already been built.
        AppLog.onEventV3(eventName ?: return, map)
    }

    override fun addMiniAppAnchorEvent(specialGoto: String?, schema: String?) {
    }

    override fun addGroupConfirmDialog(context: Context?, groupId: String?, extra: Map<String, String>?, enterFrom: String?, callback: Consumer<Boolean>?) {
        // Always declines: the callback, when there is one, gets false at once.
        callback?.accept(false)
    }

    override fun getCookie(): String = ""

    override fun initMiniAppInHost(completeListener: OnMiniAppInitCompleteListener?) {
        // The host has nothing to set up here, so completion is reported synchronously on the
        // caller's thread.
        completeListener?.onComplete()
    }

    /**
     * Any Throwable, such as UnsatisfiedLinkError, gives false instead of propagating.
     */
    override fun loadSoInHost(soPath: String?): Boolean = try {
        System.load(soPath)
        true
    } catch (e: Throwable) {
        false
    }

    override fun loadSoInHost(soPath: String?, loadSoCallback: LoadSoCallback?) {
        // Loads synchronously on the caller's thread, then reports the same boolean.
        loadSoCallback?.onResult(loadSoInHost(soPath))
    }

    override fun executeInThreadPool(runnable: Runnable?) {
        // A null runnable is ignored.
        runnable?.let { pool.execute(it) }
    }

    override fun registerLoginOrOutListener(loginListener: MpLoginOrOutListener?) {
    }

    override fun handleAdLink(context: Context?, adId: Long, logExtra: String?, linkType: String?, downloadUrl: String?, host: String?): Boolean = false

    override fun openAdLandPage(context: Context?, params: JSONObject?): Boolean = false

    /**
     * Null when the user service has no current user; otherwise that user converted to an MpUser.
     */
    override fun getCurMpUser(): MpUser? = AccountProxyService.userService().curUser?.let { MpUser().getMpUserFromUser(it) }

    // Video recording, cutting and the live stream belong to the camera and live SDKs, hosts that
    // aren't here: the callbacks hear nothing.
    override fun videoRecord(activity: Activity?, needUploadIntent: Intent?) {
    }

    override fun videoCut(activity: Activity?, needUploadIntent: Intent?) {
    }

    override fun cutSame(activity: Activity?, needUploadIntent: Intent?, mpResultCallback: MpResultCallback?) {
    }

    override fun cancelCutSame() {
    }

    override fun gameVideoHandle(appId: String?, appName: String?, miniAppId: String?, from: Int, mpResultCallback: MpResultCallback?) {
    }

    override fun enterChooseContact(context: Context?, bundle: Bundle?, resultCallback: MpResultCallback?) {
    }

    override fun newContactCheckDialog(context: Context?, listener: DialogInterface.OnClickListener?): Dialog? = null

    override fun getMiniAppPluginVersion(): String = ""

    override fun getLoginCookie(): String = ""

    /** After the delay, runs the background callback, then the continue callback (on the main thread unless synchronous). */
    override fun boltsCall(delay: Long, backgroundCallback: CallInBackgroundCallback?, continueCallback: ContinueCallback?, synchronous: Boolean) {
        // Flow: wait delay ms, run backgroundCallback on bolts' background pool, then run
        // continueCallback on the UI thread, or on the background pool when synchronous is true. A
        // null backgroundCallback skips straight to a null result. A null continueCallback returns
        // before the continuation is attached, but the delay and background steps are already
        // scheduled by then.
        Task.delay(delay).continueWithTask { Task.callInBackground(CallInBackgroundAdapterAlt(backgroundCallback ?: return@continueWithTask Task.forResult<Any>(null))) }
            .continueWith(ContinueTaskAdapterAlt(continueCallback ?: return), if (synchronous) Task.BACKGROUND_EXECUTOR else Task.UI_THREAD_EXECUTOR)
    }

    override fun getLoginModel(): LoginModel = LoginModel().apply {
        // Both fields are read from the user service at call time, so the model is a snapshot.
        isLogin = AccountProxyService.userService().isLogin
        avatarUrl = AccountProxyService.userService().avatarUrl
    }

    /**
     * Reports the bitness of the running process, not of the device: a 32-bit process on a 64-bit
     * phone gives 32.
     */
    override fun getHostAbiBit(): Int = if (android.os.Process.is64Bit()) 64 else 32

    override fun updateMicroAppRecord(appId: String): MiniAppUpdateResponse = MiniAppUpdateResponse()

    override fun getLiveRoomInfo(): Map<String, String>? = null

    override fun mutualFollowUser(sourceUserId: Long, targetUserId: Long): MpBaseResponse? = null

    /** From now on the app log's header carries the mini app's vids in ab_sdk_version. */
    override fun uploadAppbrandVidList(videoCallback: IMpUploadVidCallback?) {
        // The previous callback is handed to the new one, and AppLog is given only the newest.
        uploadVidCallback = UploadVidJsonCallback(uploadVidCallback, videoCallback)
        AppLog.setHeaderCallback(uploadVidCallback)
    }

    override fun uploadAlogHandler(start: Long, end: Long) {
        // The start and end times are not used; FlushLogListener.flush is called as is.
        FlushLogListener.flush()
    }

    override fun checkVEPluginStates(context: Context?): Boolean = false

    override fun unregisterLiveStreamEndListener() {
        // After this, pauseLiveStream still posts, but the runnable holds a null listener.
        liveStreamEndListener = null
    }

    override fun registerLiveStreamEndListener(liveStreamEndListener: ILiveStreamEndListener?) {
        this.liveStreamEndListener = liveStreamEndListener
    }

    override fun isRecording(): Boolean = false

    /** No live stream runs here, so pausing one ends it: the listener hears it on the main thread. */
    override fun pauseLiveStream() {
        // The listener is captured at call time, so one registered after this call doesn't hear
        // this end.
        post(StreamEndRunnable(liveStreamEndListener))
    }

    override fun resumeLiveStream() {
    }

    override fun isGameSoEnabled(): Boolean = false

    override fun loadLiveSoPlugin(loadSoCallback: LoadSoCallback?) {
        // Live libraries are never loaded: the callback always gets false.
        loadSoCallback?.onResult(false)
    }

    /**
     * Null without an activity. The dialog is returned without being shown.
     */
    override fun getLoadingDialog(activity: Activity?, msg: String?): Dialog? =
        activity?.let { ProgressDialog(it).apply { setMessage(msg) } }

    override fun initFresco(application: Application?) {
        // Initializes Fresco once per process; later calls, and calls with a null application, do
        // nothing.
        if (application != null && !Fresco.hasBeenInitialized()) {
            Fresco.initialize(application)
        }
    }

    override fun copyLink(context: Context?, text: String?) {
        // Falls back to the application context when no context is given.
        val clipboard = (context ?: application).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces whatever the clipboard held with plain text labelled link.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", text))
    }

    override fun isDebugConfigOpen(): Boolean = false

    override fun initTaskManager() {
    }

    override fun initALog(context: Context?, baseLogPath: String?) {
        ALog.i("MiniApp", "alog at $baseLogPath")
    }

    override fun getVideoGid(vid: String?): GidVideoResponse? = null

    override fun register(eventName: String?, callback: EventBusCallback?) {
        if (eventName != null && callback != null) {
            // Null names or callbacks are ignored, and a second callback for the same name
            // replaces the first.
            eventCallbacks[eventName] = callback
        }
    }

    override fun unregister(eventName: String?) {
        // Removing an unknown or null name does nothing.
        eventCallbacks.remove(eventName)
    }

    override fun miniAppToast(context: Context?, msg: String?) {
        // A non-Activity context is passed on as null, and a null message as "".
        ToastDependImpl().showToast(context as? Activity, msg ?: "")
    }

    override fun initLeakDetector(app: Application?) {
    }

    override fun track(event: String?, params: List<String>?, value: Long?, extra: String?) {
        val map = HashMap<String, String>()
        // params is a flat list of names and values: ["a","1","b","2","c"] gives a=1 and b=2, and
        // drops the unpaired c.
        params?.chunked(2)?.forEach { if (it.size == 2) map[it[0]] = it[1] }
        // extra and value are written after the pairs, so they overwrite a pair with the same
        // name.
        extra?.let { map["extra"] = it }
        value?.let { map["value"] = it.toString() }
        // Without an event name, nothing is logged.
        AppLog.onEventV3(event ?: return, map)
    }

    override fun getFollowRelation(appId: String?, appType: Long): MicroAppFollowRelation? = null

    /** Asks whether to follow each other: confirm runs listener, cancel runs cancelListener; each closes the dialog. */
    override fun showMutualFollowUserDialog(activity: Activity?, followRelationInfo: MicroAppFollowRelation?, appType: Long,
                                            listener: View.OnClickListener?, cancelListener: View.OnClickListener?) {
        // Without an activity, no dialog appears and neither listener runs.
        activity ?: return
        val dialog = MicroAppDialog(activity)
        dialog.setTexts(activity.getString(R.string.miniapp_mutual_follow), null)
        // A button is added only for each listener given, so with neither listener no buttons are
        // set here.
        listener?.let { dialog.setPositiveButton(activity.getString(R.string.miniapp_permission_allow), ClickThenDismissListener(it, dialog)) }
        cancelListener?.let { dialog.setNegativeButton(activity.getString(R.string.miniapp_permission_deny), DismissThenClickListener(dialog, it)) }
        dialog.show()
    }

    /**
     * A null key opens the mini_app prefs file, and every file opened here uses MODE_PRIVATE.
     */
    override fun getSharedPreferences(context: Context?, key: String?): SharedPreferences? =
        (context ?: application).getSharedPreferences(key ?: "mini_app", Context.MODE_PRIVATE)

    override fun isThisOriginalAB(abVer: Int): Boolean = false
}
