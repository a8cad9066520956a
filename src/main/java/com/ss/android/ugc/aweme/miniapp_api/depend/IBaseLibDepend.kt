/*
 * Declares the services that mini-app code asks the host app for. These include logging and crash
 * reporting, image loading, login, dialogs, ads, video and live-stream features, plugin and
 * native-library loading, threading, an event bus and preferences. It only declares methods, so
 * every behaviour comes from the implementer. Several members come as pairs that share state on
 * the implementer's side, such as register and unregister by event name, and registering and
 * unregistering the live-stream end listener.
 */
package com.ss.android.ugc.aweme.miniapp_api.depend

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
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
import io.reactivex.functions.Consumer
import java.util.Locale
import org.json.JSONObject

interface IBaseLibDepend {
    fun log(level: Int, tag: String?, msg: String?)

    /**
     * The parameter is typed Exception, so an Error cannot be passed here. doAlog accepts any
     * Throwable.
     */
    fun catchException(throwable: Exception)

    fun isDebug(): Boolean

    /**
     * The return type is a non-null String, whereas getDid may return null.
     */
    fun getServerDeviceId(): String

    fun getQRCodeResultParamName(): String

    fun getQRCodeTypetParamName(): String

    /**
     * 开始加载图片
     */
    fun setUrl(context: Context?, view: View?, url: String?, width: Int, height: Int, mpImageLoadCallback: MpImageLoadCallback?)

    /**
     * 设置圆角效果
     * @param context
     * @param view
     * @param cornerRadius
     */
    fun setRadius(context: Context?, view: View?, cornerRadius: Float)

    /**
     * 设置圆角效果
     * @param context
     * @param view
     * @param topLeft
     * @param topRight
     * @param bottomRight
     * @param bottomLeft
     */
    fun setRadius(context: Context?, view: View?, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float)

    /**
     * The result is a plain nullable View, which matches the View parameter type of setUrl and
     * setRadius.
     */
    fun createImageView(context: Context?): View?

    fun getSessionId(): String

    fun doAlog(tag: String?, subTag: String?, msg: String?, throwable: Throwable?)

    fun getPluginNativeLibraryDir(): String?

    fun initUCNpth(application: Application?, aid: Int, params: Map<String, String>?)

    /**
     * Unlike initUCNpth, the application must be non-null, a subAid is added, and map values may
     * be null.
     */
    fun initMiniAppNpth(application: Application, aid: Int, subAid: Int, params: Map<String, String?>?)

    fun isEnabled(): Boolean
    fun getDid(): String?
    fun isMainProcess(): Boolean
    /**
     * The Runnable here is non-null, whereas executeInThreadPool accepts a null Runnable.
     */
    fun callInBackground(runnable: Runnable): Unit
    fun updateMiniAppFavoriteStatus(appid: String, isActionFavorite: Int): Unit

    /** 升级小程序插件 */
    fun checkAndUpgradeMiniappPlugin(context: Context?, pluginName: String?,
                                     isAsync: Boolean): Unit

    /**
     * Unlike checkAndUpgradeMiniappPlugin, this returns a Boolean and takes no plugin name or
     * async flag.
     */
    fun checkAndUpgradeV8Plugin(context: Context?): Boolean

    fun addNpthTags(tag: Map<String, String>?): Unit
    /**
     * Map values here are of type Any and may be null, while addNpthTags accepts only non-null
     * String values.
     */
    fun updateNpthParams(tag: Map<String, Any?>?): Unit

    /**
     * Must return a non-null Locale even when context is null.
     */
    fun getCurrentLang(context: Context?): Locale
    fun enableStartUpApiWhiteList(enable: Boolean): Unit

    /** PERMISSIONALERT 相关  */

    fun openPermissionDialog(activity: Activity?, iconName: String?, permissionName: String?,
                             coloredDesc: String?,
                             result: IAPIPermissionsResultAction?): Dialog

    fun doLogin(activity: Activity?): Unit
    fun bindLoginService(activity: Activity?, enterFrom: String?, bundle: Bundle?,
                         loginListener: ILoginListener?): Unit
    fun initAlertDialog()
    /**
     * The result arrives through OnMpActivityResult rather than as a return value.
     */
    fun showLogin(activity: Activity?, enterFrom: String?, enterMethod: String?,
                  mpActivityResult: OnMpActivityResult?)

    fun appLogMisc(context: Context?, eventName: String?, params: JSONObject?): Unit

    fun addMiniAppAnchorEvent(specialGoto: String?, schema: String?): Unit
    fun addGroupConfirmDialog(context: Context?, groupId: String?, extra: Map<String, String>?,
                              enterFrom: String?, callback: Consumer<Boolean>?): Unit
    fun getCookie(): String
    fun initMiniAppInHost(completeListener: OnMiniAppInitCompleteListener?): Unit
    /**
     * There are two loadSoInHost overloads. This one reports success as a Boolean, and the other
     * reports through LoadSoCallback and returns nothing.
     */
    fun loadSoInHost(soPath: String?): Boolean
    fun loadSoInHost(soPath: String?, loadSoCallback: LoadSoCallback?): Unit

    /**
     * 使用调用方线程池
     */
    fun executeInThreadPool(runnable: Runnable?): Unit

    fun registerLoginOrOutListener(loginListener: MpLoginOrOutListener?): Unit

    /**
     * The Boolean result tells the caller whether the link was handled.
     */
    fun handleAdLink(context: Context?, adId: Long, logExtra: String?, linkType: String?, downloadUrl: String?, host: String?): Boolean
    fun openAdLandPage(context: Context?, params: JSONObject?): Boolean
    fun getCurMpUser(): MpUser?
    fun videoRecord(activity: Activity?, needUploadIntent: Intent?): Unit
    fun videoCut(activity: Activity?, needUploadIntent: Intent?): Unit
    fun cutSame(activity: Activity?, needUploadIntent: Intent?, mpResultCallback: MpResultCallback?): Unit
    /**
     * Takes no arguments, so it cannot single out one of several cutSame requests.
     */
    fun cancelCutSame(): Unit
    fun gameVideoHandle(appId: String?, appName: String?, miniAppId: String?,
                        from: Int, mpResultCallback: MpResultCallback?): Unit

    fun enterChooseContact(context: Context?, bundle: Bundle?, resultCallback: MpResultCallback?): Unit
    /**
     * The return type is nullable, unlike openPermissionDialog, which must return a Dialog.
     */
    fun newContactCheckDialog(context: Context?, listener: DialogInterface.OnClickListener?): Dialog?
    fun getMiniAppPluginVersion(): String
    fun getLoginCookie(): String

    /**
     * Takes a delay, a background callback, a continuation callback and a synchronous flag, all
     * chosen by the caller.
     */
    fun boltsCall(delay: Long, backgroundCallback: CallInBackgroundCallback?,
                  continueCallback: ContinueCallback?, synchronous: Boolean): Unit
    fun getLoginModel(): LoginModel


    fun getHostAbiBit(): Int

    /**
     * The return type is non-null, so failures must surface inside the response or as an
     * exception.
     */
    fun updateMicroAppRecord(appId: String): MiniAppUpdateResponse

    fun getLiveRoomInfo(): Map<String, String>?

    fun mutualFollowUser(sourceUserId: Long, targetUserId: Long): MpBaseResponse?


    fun uploadAppbrandVidList(videoCallback: IMpUploadVidCallback?)

    fun uploadAlogHandler(start: Long, end: Long)

    fun checkVEPluginStates(context: Context?): Boolean

    /**
     * Takes no listener, so it clears whatever registerLiveStreamEndListener installed, not one
     * specific listener.
     */
    fun unregisterLiveStreamEndListener(): Unit
    fun registerLiveStreamEndListener(liveStreamEndListener: ILiveStreamEndListener?): Unit
    fun isRecording(): Boolean
    fun pauseLiveStream(): Unit
    fun resumeLiveStream(): Unit
    fun isGameSoEnabled(): Boolean
    fun loadLiveSoPlugin(loadSoCallback: LoadSoCallback?): Unit

    /**
     * May return null, so callers must check before showing the dialog.
     */
    fun getLoadingDialog(activity: Activity?, msg: String?): Dialog?

    fun initFresco(application: Application?): Unit

    fun copyLink(context: Context?, text: String?): Unit

    fun isDebugConfigOpen(): Boolean
    fun initTaskManager(): Unit

    fun initALog(context: Context?, baseLogPath: String?): Unit

    fun getVideoGid(vid: String?): GidVideoResponse?

    fun register(eventName: String?, callback: EventBusCallback?): Unit

    /**
     * Removes by event name only, matching the name given to register.
     */
    fun unregister(eventName: String?): Unit

    fun miniAppToast(context: Context?, msg: String?): Unit

    fun initLeakDetector(app: Application?)

    /**
     * The value parameter defaults to 0L but is nullable, and extra has no default. To leave out
     * value, a caller must pass extra as a named argument.
     */
    fun track(event: String?, params: List<String>?, value: Long? = 0L, extra: String?)

    /**
     * The return type is nullable, and the result can be passed as is to
     * showMutualFollowUserDialog, which also accepts null.
     */
    fun getFollowRelation(appId: String?, appType: Long): MicroAppFollowRelation?

    fun showMutualFollowUserDialog(activity: Activity?, followRelationInfo: MicroAppFollowRelation?, appType: Long,
                                   listener: View.OnClickListener?, cancelListener: View.OnClickListener?)

    /**
     * Both context and key may be null, and the result may be null.
     */
    fun getSharedPreferences(context: Context?, key: String?): SharedPreferences?

    fun isThisOriginalAB(abVer: Int): Boolean

}
