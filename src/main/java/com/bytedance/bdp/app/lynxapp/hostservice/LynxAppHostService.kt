/*
 * Bridges the mini-app host protocol to the host's info, account and router services, which are
 * looked up from BdpManager when the instance is created. Host app info is built once and cached,
 * while user info is read from the account service on each call. Login, mini-app opening and
 * schema opening all need the app context's current activity, and they do nothing or report
 * failure when it is null. Login results come back through an adapter that turns account-service
 * callbacks into protocol listener calls.
 */
package com.bytedance.bdp.app.lynxapp.hostservice

import android.app.Activity

import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext
import com.bytedance.bdp.appbase.service.protocol.host.HostAppInfo
import com.bytedance.bdp.appbase.service.protocol.host.HostAppUserInfo
import com.bytedance.bdp.appbase.service.protocol.host.HostService
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpInfoService
import com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService
import com.bytedance.bdp.serviceapi.hostimpl.account.listener.BdpLoginCallback
import com.bytedance.bdp.serviceapi.hostimpl.account.model.BdpUserInfo
import com.bytedance.bdp.serviceapi.hostimpl.router.BdpRouterService

class LynxAppHostService(
    val appContext: LynxAppContext
) : HostService(appContext) {

    /**
     * Null until the first getHostAppInfo call, then reused for the life of this instance.
     */
    private var hostAppInfo: HostAppInfo? = null

    private val infoService = BdpManager.getInst().getService(BdpInfoService::class.java)
    private val accountService = BdpManager.getInst().getService(BdpAccountService::class.java)
    private val routerService = BdpManager.getInst().getService(BdpRouterService::class.java)

    override fun onDestroy() {
    }

    override fun getHostAppInfo(): HostAppInfo {
        // Later calls return the cached object without reading infoService again.
        return hostAppInfo ?: run {
            val hostInfo = infoService.hostInfo
            HostAppInfo(
                hostInfo.appId,
                hostInfo.channel,
                hostInfo.versionCode,
                hostInfo.updateVersionCode
            ).apply {
                hostAppInfo = this
            }
        }
    }

    override fun getHostAppUserInfo(): HostAppUserInfo {
        // Nothing is cached here, so a login or logout shows up on the next call.
        return accountService.userInfo.run {
            HostAppUserInfo(userId, secUID, sessionId, isLogin)
        }
    }

    override fun loginHostApp(hostAppLoginListener: HostAppLoginListener) {
        var loginCallbackAdapter = LoginCallbackAdapter(hostAppLoginListener)

        // Login needs a foreground activity; nothing happens without one.
        val currentActivity: Activity? = appContext.currentActivity
        if (currentActivity != null) {
            accountService.login(currentActivity, loginCallbackAdapter)
        }
    }

    override fun openMiniApp(openMiniAppEntity: OpenMiniAppEntity) {

        var schema: String = openMiniAppEntity.schema

        val currentActivity: Activity? = appContext.currentActivity
        if (currentActivity != null) {
            // The router's result is dropped here, whereas openSchema passes it to its listener.
            routerService.openSchema(currentActivity, schema)
        }
    }

    override fun openSchema(openSchemaEntity: OpenSchemaEntity, listener: OpenSchemaListener) {
        var schema: String = openSchemaEntity.uri.toString()

        val currentActivity: Activity? = appContext.currentActivity
        // With no current activity, the schema is not opened and the listener is told it failed.
        listener.onResult(currentActivity != null && routerService.openSchema(currentActivity, schema))
    }

    class LoginCallbackAdapter(private val listener: HostAppLoginListener) : BdpLoginCallback {
        override fun onSuccess(info: BdpUserInfo?) {
            listener.onLoginSuccess()
        }

        /**
         * A cancel is not forwarded, so the listener gets neither a success nor a failure call.
         */
        override fun onCancel(errorNo: String?, errorMsg: String?) {
        }

        override fun onFail(errorNo: String?, errorMsg: String?) {
            // A null error message reaches the listener as an empty string.
            listener.onLoginFail(errorMsg ?: "")
        }

    }



}
