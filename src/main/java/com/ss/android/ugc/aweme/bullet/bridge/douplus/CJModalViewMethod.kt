/*
 * Handles the CJModalView bridge call by parsing the page's request, configuring the TTCJPayUtils
 * instance and opening its H5 cash desk. handle reads the URL, the display options and two JSON
 * strings from params, and looks up a session id from AdServiceHub. Only when a context is
 * available does it set risk info, the login token and an anonymous observer, and then call
 * openH5CashDesk. The observer forwards selected cashier events to the page through sendEvent,
 * reports two monitor types to AnalyticsMonitor, and answers the original call through iReturn
 * once payment finishes. The three private predicates decide which event types pass.
 */
package com.ss.android.ugc.aweme.bullet.bridge.douplus

import android.text.TextUtils
import android.webkit.WebView
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayObserver
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayResult
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayUtils
import com.bytedance.common.utility.Logger
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.deviceregister.TTDeviceInfo
import com.ss.android.ugc.aweme.ad.bridge.AdServiceHub
import com.ss.android.ugc.aweme.base.AnalyticsMonitor
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.util.LogUtils
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * JS bridge method that opens the CJPay H5 cash desk.
 */
class CJModalViewMethod(contextProviderFactory: ContextContainer)
    : BaseBridgeMethod(contextProviderFactory) {

    /**
     * Robust patch hooks: while one stays null the code below runs normally, and a redirect set
     * here can take over any method that consults it.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        // Patch redirect of the cash desk observer
        @JvmField
        var observerPatchRedirect: ChangeQuickRedirect? = null
    }

    override val name: String
        get() = "CJModalView"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        // If a patch redirect handles the call, the rest of the method is skipped and iReturn is
        // not answered here.
        if (PatchProxy.proxy(arrayOf<Any?>(params, iReturn), this, patchRedirect, false, 58656).isSupported) {
            return
        }

        val url = params.optString("url")
        // fullpage defaults to 0 and nav_bar_color to white when the page omits them.
        val fullPage = params.optInt("fullpage", 0)
        val navbarColor = params.optString("nav_bar_color", "#ffffff")
        // A missing or malformed order_info makes the JSONObject constructor throw, so the error
        // is reported and an empty object is used instead, letting the cash desk still open.
        val payInfo = try {
            JSONObject(params.optString("order_info"))
        } catch (e: JSONException) {
            Logger.throwException(e)
            LogUtils.log("order_info is illegal params!")
            JSONObject()
        }
        // Same fallback as order_info, applied to channel_info.
        val channelInfo = try {
            JSONObject(params.optString("channel_info"))
        } catch (e: JSONException) {
            Logger.throwException(e)
            LogUtils.log("channel_info is illegal params!")
            JSONObject()
        }
        // The session id is the ad callback's schema, and it becomes empty when no callback is
        // registered.
        val sessionId = AdServiceHub.getInstance().adCallback?.schema ?: ""

        // An empty session id is logged, but this check does not return, so the login token below
        // still carries it.
        if (TextUtils.isEmpty(sessionId)) {
            Logger.throwException(IllegalArgumentException("sessionId is illegal params!"))
            LogUtils.log("sessionId is illegal params!")
        }
        if (getContext() == null) {
            LogUtils.log("getContext is null!")
            Logger.throwException(Throwable("getContext is null!"))
        }

        // Every step from here needs a context, so with none no cash desk opens and iReturn is
        // never called.
        getContext()?.apply {
            if (TextUtils.isEmpty(TTDeviceInfo.getDeviceId())) {
                LogUtils.log("cjsdk fetch null device_id")
            }

            // Configuration is chained onto the instance from getInstance and ends with
            // openH5CashDesk, so every setter must run before that final call.
            val cjSdk = TTCJPayUtils.getInstance().setContext(this).setIsHideStatusBar(false)

            // Risk info describes the device, channel and install, and the device id may be empty,
            // as logged just above.
            cjSdk.setRiskInfoParams(HashMap<String, String>().apply {
                put("did", TTDeviceInfo.getDeviceId())
                put("channel", AppContextManager.getChannel())
                put("iid", TTDeviceInfo.getInstallId())
            }).setLoginToken(HashMap<String, String>().apply { put("sessionid", sessionId) }).setObserver(object : TTCJPayObserver {
                override fun onEvent(type: String?, params: Map<String, String>?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(type, params), this, observerPatchRedirect, false, 58651).isSupported) {
                        return
                    }

                    // Only the seven cashier types named by the two predicates reach the page, and
                    // all other types are dropped.
                    if (isCashierEvent(type) || isCashierFailureEvent(type)) {
                        // Builds args from the observer's string map, falling back to an empty
                        // object if construction fails.
                        val map = try {
                            JSONObject(params)
                        } catch (e: Exception) {
                            Logger.throwException(e)
                            JSONObject()
                        }

                        // The page receives an H5_nativeEvent, for example with type
                        // wallet_cashier_cancel and args holding the SDK's params.
                        sendEvent("H5_nativeEvent", JSONObject().apply {
                            put("type", type)
                            put("args", map)
                        })
                    }
                }

                override fun onMonitor(callType: String?, errer_code: Int, params: JSONObject?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(callType, errer_code, params), this, observerPatchRedirect, false, 58650).isSupported) {
                        return
                    }

                    // Only cj_pay_visit_page and cj_pay_error are reported, together with their
                    // error code and params.
                    if (isMonitoredEvent(callType)) {
                        AnalyticsMonitor.monitorStatus(callType, errer_code, params)
                    }
                }

                override fun onPayCallback(result: TTCJPayResult?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(result), this, observerPatchRedirect, false, 58652).isSupported) {
                        return
                    }
                    // Answers the bridge call with the result code, plus amount and paytype when
                    // callBackInfo holds a pay_info JSON string. For example, pay_info
                    // {"amount":100} gives amount "100" and an empty paytype.
                    iReturn.onResult(JSONObject().apply {
                        put("code", result?.code)
                        if (result?.callBackInfo != null) {
                            (result?.callBackInfo!!["pay_info"] as String?)?.let {
                                val info = JSONObject(it)
                                put("amount", info.optString("amount"))
                                put("paytype", info.optString("paytype"))
                            }
                        }
                    })
                }

                // The cash desk's web view is not used.
                override fun onWebViewInit(webView: WeakReference<WebView>?) {}
            }).openH5CashDesk(url, payInfo, channelInfo, fullPage, navbarColor)
        }
    }

    // Cash desk events forwarded to H5
    private fun isCashierEvent(type: String?): Boolean {
        // Each predicate first lets a patch redirect supply the answer and otherwise falls back to
        // exact string matching, so a null type matches nothing.
        val result = PatchProxy.proxy(arrayOf<Any?>(type), this, patchRedirect, false, 58655)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return "wallet_cashier_imp" == type
                || "wallet_cashier_confirm_click" == type
                || "wallet_cashier_result" == type
    }

    // Cash desk cancel and error events forwarded to H5
    private fun isCashierFailureEvent(type: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(type), this, patchRedirect, false, 58653)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return "wallet_cashier_cancel" == type
                || "wallet_cashier_sdk_error" == type
                || "wallet_cashier_confirm_error" == type
                || "wallet_cashier_create_order_error" == type
    }

    // Monitor events that are reported
    private fun isMonitoredEvent(type: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(type), this, patchRedirect, false, 58654)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return type == "cj_pay_visit_page" || type == "cj_pay_error"
    }
}
