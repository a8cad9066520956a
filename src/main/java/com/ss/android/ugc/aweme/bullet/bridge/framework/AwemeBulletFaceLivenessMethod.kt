/*
 * Runs face liveness detection for a "faceLiveness" bridge call and reports the outcome later.
 * call reads six string parameters, stores the bridge callback in a field and hands the parameters
 * to FaceLiveLauncher with this object as the listener. The outcome comes back through
 * onDetectFaceLiveFinish, which posts to the main looper and sends a JSON result through the
 * stored callback.
 */
package com.ss.android.ugc.aweme.bullet.bridge.framework

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.cert_api.IAwemeCert
import com.ss.android.ugc.aweme.facelive.FaceLiveLauncher
import org.json.JSONException
import org.json.JSONObject

class AwemeBulletFaceLivenessMethod(contextProviderFactory: ContextContainer) :
    BaseBridgeMethod(contextProviderFactory), IAwemeCert.FaceLiveProxyCallback {

    /**
     * Holds only the latest call's callback. If a second call starts before the first result
     * arrives, that result goes to the newer caller.
     */
    private var callback: BridgeCallback? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override val name: String
        get() = "faceLiveness"

    override fun call(params: JSONObject, callback: BridgeCallback) {
        // Without an Activity context the call returns before storing the callback, so the caller
        // never gets a reply.
        val activity = getContext() as? Activity ?: return
        this.callback = callback
        val merchantId = getStringParam(params, "merchantId")
        val busiType = getStringParam(params, "busiType")
        val source = getStringParam(params, "source")
        val identityName = getStringParam(params, "identityName")
        val identityCode = getStringParam(params, "identityCode")
        val secUserId = getStringParam(params, "secUserId")
        FaceLiveLauncher.startFaceLiveness(
            activity,
            merchantId,
            busiType,
            source,
            secUserId,
            identityName,
            identityCode,
            this,
        ) { onDetectFaceLiveFinish(9999, 0, "internal error", "", "", 0) }
    }

    override fun onDetectFaceLiveFinish(
        errCode: Int,
        httpCode: Int,
        errMsg: String,
        reqOrderNo: String,
        extra: String,
        flag: Int,
    ) {
        mainHandler.post(object : Runnable {
            override fun run() {
                val cb: BridgeCallback = callback ?: run {
                    return
                }
                try {
                    val result = JSONObject()
                    // success is true for every outcome, errors included, so callers must read
                    // errCode. extra and flag are not sent.
                    result.put("success", true)
                    result.put("errCode", errCode)
                    result.put("httpCode", httpCode)
                    result.put("errMsg", if (TextUtils.isEmpty(errMsg)) "" else errMsg)
                    result.put("reqOrderNo", if (TextUtils.isEmpty(reqOrderNo)) "" else reqOrderNo)
                    cb.onSuccess(result)
                } catch (ignored: Exception) {
                }
            }
        })
    }

    override fun onLiveCertConfirmFinish(
        errCode: Int,
        httpCode: Int,
        errMsg: String,
        jsonObject: JSONObject,
    ) {
    }

    /**
     * Returns an empty string for a missing key or when getString throws, so the launcher never
     * receives null.
     */
    private fun getStringParam(params: JSONObject, key: String): String {
        try {
            return if (params.has(key)) params.getString(key) else ""
        } catch (ignored: JSONException) {
        }
        return ""
    }
}
