/*
 * Implements getLocalPhoneNumberToken: it asks the host's account service for the masked number
 * plus an auth token and answers with both. It falls back to notSupported when the service is
 * absent.
 */
package com.bytedance.bdp.app.lynxapp.api

import com.bytedance.bdp.app.lynxapp.api.handler.ApiHandler
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService
import com.bytedance.bdp.serviceapi.hostimpl.account.listener.BdpGetMaskedPhoneAuthTokenCallback
import org.json.JSONObject

/** getLocalPhoneNumberToken: the masked phone number with the carrier's auth token for it. */
class GetLocalPhoneNumberTokenHandler : ApiHandler() {
    override fun handle() {
        val account = BdpManager.getInst().getService(BdpAccountService::class.java)
        if (account == null) {
            notSupported()
            return
        }
        account.getMaskedPhoneAuthToken(object : BdpGetMaskedPhoneAuthTokenCallback {
            override fun onSuccess(maskedPhone: String?, authToken: String?) {
                // JSONObject.put with a null value removes the key, so a null number or token is
                // left out of the answer rather than sent as null.
                sendJson(JSONObject().put("phoneNumber", maskedPhone).put("token", authToken))
            }

            override fun onFail(errorMsg: String?) {
                // A null error text is replaced by a fixed message.
                sendMessage(errorMsg ?: "get phone number token fail")
            }
        })
    }

    override fun getHandlerName(): String = "getLocalPhoneNumberToken"
}
