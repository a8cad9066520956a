/*
 * Maps an API name to a handler object, gives it the app context, invocation parameters and result
 * callback, and runs it on a work thread. dispatch returns true once a handler is scheduled and
 * false when the name matches none, so the caller can fall back or report a missing API. Results
 * reach the caller only through the callback, later and on another thread.
 */
package com.bytedance.bdp.app.lynxapp.api

import com.bytedance.bdp.app.lynxapp.api.handler.ApiHandler
import com.bytedance.bdp.app.lynxapp.api.handler.ResultCallback
import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.appbase.service.protocol.api.config.IApiInvokeParam
import com.tt.miniapphost.AppBrandLogger

class ApiInvokeController(private val appContext: LynxAppContext,
                          private val apiName: String,
                          private val invokeParam: IApiInvokeParam?,
                          private val resultCallback: ResultCallback?) {
    fun dispatch(): Boolean {
        AppBrandLogger.d(TAG, "doAct mApi ", apiName)
        var apiHandler: ApiHandler? = null
        // Names are compared exactly and case-sensitively, so "Login" or " login" matches nothing
        // and dispatch returns false.
        if ("login".equals(apiName)) {
            apiHandler = LoginHandler()
        } else if ("getLocalPhoneNumber" == apiName) {
            apiHandler = GetLocalPhoneNumberHandler()
        } else if ("getLocalPhoneNumberToken" == apiName) {
            apiHandler = GetLocalPhoneNumberTokenHandler()
        } else if (SERVICE_GET_PHONE_NUMBER == apiName) {
            apiHandler = ServiceGetPhoneNumberHandler()
        } else if (WEBVIEW_GET_PHONE_NUMBER == apiName) {
            apiHandler = WebviewGetPhoneNumberHandler()
        } else if ("getAdSiteBaseInfo" == apiName) {
            apiHandler = GetAdSiteBaseInfoHandler()
        } else if ("chooseAddress" == apiName) {
            apiHandler = ChooseAddressHandler()
        } else if ("makePhoneCall" == apiName) {
            apiHandler = MakePhoneCallApiHandler()
        } else if ("scanCode" == apiName) {
            apiHandler = ScanCodeApiHandler()
        }
        var apiHandler1: ApiHandler? = null
        // A second lookup covers the three location names through the private constants below.
        when (apiName) {
            LOCATION_CHOOSE -> apiHandler1 = ChooseLocationHandler()
            LOCATION_GET -> apiHandler1 = GetLocationHandler()
            LOCATION_OPEN -> apiHandler1 = OpenLocationHandler()
            else -> {
            }
        }
        // A location match replaces the result of the if-chain. The two name sets don't overlap,
        // so at most one of the two lookups finds a handler.
        if (apiHandler1 != null) {
            apiHandler = apiHandler1
        }
        if (apiHandler != null) {
            // The three fields are set here, before the runnable is posted, so they are in place
            // when execute starts on the work thread.
            apiHandler.appContext = appContext
            apiHandler.invokeParams = invokeParam
            apiHandler.callback = resultCallback
            // A val copy lets the lambda capture a non-null handler rather than the mutable var.
            val theApiHandler = apiHandler
            BdpThreadUtil.runOnWorkThread(Runnable { theApiHandler.execute() })
            return true
        }
        return false
    }

    companion object {
        private const val TAG = "ApiInvokeCtrl"

        private const val LOCATION_CHOOSE = "chooseLocation"
        private const val LOCATION_GET = "getLocation"
        private const val LOCATION_OPEN = "openLocation"

        private const val WEBVIEW_GET_PHONE_NUMBER = "_webviewGetPhoneNumber"
        private const val SERVICE_GET_PHONE_NUMBER = "_serviceGetPhoneNumber"
    }
}
