package com.bytedance.bdp.app.lynxapp.api

import com.bytedance.bdp.app.lynxapp.api.handler.ApiHandler
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService
import com.bytedance.bdp.serviceapi.hostimpl.account.listener.BdpGetMaskedPhoneCallback
import org.json.JSONObject

/** getLocalPhoneNumber: the device's masked phone number from the host's carrier sign-in. */
open class GetLocalPhoneNumberHandler : ApiHandler() {
    override fun handle() {
        val account = BdpManager.getInst().getService(BdpAccountService::class.java)
        if (account == null) {
            notSupported()
            return
        }
        account.getMaskedPhone(object : BdpGetMaskedPhoneCallback {
            override fun onSuccess(maskedPhone: String?) {
                sendJson(JSONObject().put("phoneNumber", maskedPhone))
            }

            override fun onFail(errorMsg: String?) {
                sendMessage(errorMsg ?: "get phone number fail")
            }
        })
    }

    override fun getHandlerName(): String = "getLocalPhoneNumber"
}

/** _serviceGetPhoneNumber: the same masked number, asked by the app's service layer. */
class ServiceGetPhoneNumberHandler : GetLocalPhoneNumberHandler() {
    override fun getHandlerName(): String = "_serviceGetPhoneNumber"
}

/** _webviewGetPhoneNumber: the same masked number, asked by a web page of the app. */
class WebviewGetPhoneNumberHandler : GetLocalPhoneNumberHandler() {
    override fun getHandlerName(): String = "_webviewGetPhoneNumber"
}
