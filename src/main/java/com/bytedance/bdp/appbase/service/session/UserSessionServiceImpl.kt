package com.bytedance.bdp.appbase.service.session

import com.bytedance.bdp.appbase.BaseAppContext
import com.bytedance.bdp.appbase.service.protocol.session.EventCallback
import com.bytedance.bdp.appbase.service.protocol.session.LoginCallback
import com.bytedance.bdp.appbase.service.protocol.session.SessionCallback
import com.bytedance.bdp.appbase.service.protocol.session.UserSessionService
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService

/**
 * The app's session from the host account: a signed-in user's session is kept per app id (the
 * "TmaSession" preferences); with no one signed in, the app gets the error type 1 and its event
 * callback hears "login".
 */
class UserSessionServiceImpl(context: BaseAppContext) : UserSessionService(context) {
    private val appId: String
        get() = context.getAppInfo().appId ?: ""

    override fun requestUserInfo(needEnc: Boolean, needToken: Boolean, callback: SessionCallback) {
        val user = BdpManager.getInst().getService(BdpAccountService::class.java)?.userInfo
        if (user == null || !user.isLogin) {
            callback.onError(1)
            return
        }
        callback.onSuccess()
    }

    override fun requestSession(needUserChange: Boolean, settingCacheTime: Long, eventCallback: EventCallback?, parentLoginCallback: LoginCallback?) {
        val user = BdpManager.getInst().getService(BdpAccountService::class.java)?.userInfo
        if (user == null || !user.isLogin || user.sessionId.isNullOrEmpty()) {
            eventCallback?.dispatch("login")
            parentLoginCallback?.onFail()
            return
        }
        putSession(appId, user.sessionId)
        eventCallback?.dispatch("session")
    }
}
