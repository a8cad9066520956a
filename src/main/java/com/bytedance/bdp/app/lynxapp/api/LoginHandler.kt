/*
 * Implements login: a host user who is already signed in gets isLogin true at once. Otherwise the
 * host's login flow runs, and its result decides the answer.
 */
package com.bytedance.bdp.app.lynxapp.api

import com.bytedance.bdp.app.lynxapp.api.handler.ApiHandler
import com.bytedance.bdp.appbase.service.protocol.host.HostService
import org.json.JSONObject

/** login: a signed-in host user answers at once; otherwise the host's login runs. */
class LoginHandler : ApiHandler() {
    override fun handle() {
        val host = appContext.getService(HostService::class.java)
        if (host.getHostAppUserInfo().isLogin) {
            sendJson(JSONObject().put("isLogin", true))
            return
        }
        host.loginHostApp(object : HostService.HostAppLoginListener {
            override fun onLoginSuccess() {
                sendJson(JSONObject().put("isLogin", true))
            }

            override fun onLoginFail(errorMsg: String) {
                // The host's error text is passed through as the failure message.
                sendMessage(errorMsg)
            }
        })
    }

    override fun getHandlerName(): String = "login"
}
