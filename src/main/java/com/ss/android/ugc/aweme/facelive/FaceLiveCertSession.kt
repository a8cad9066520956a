/*
 * Bridges a caller's FaceLiveResultCallback to the cert plugin's proxy callback for one
 * face-liveness run. startFaceLive stores the caller's callback and hands this object to
 * FaceLiveLauncher as the plugin-facing listener. Results come back through
 * onDetectFaceLiveFinish, which forwards them once and then clears the stored callback. The stored
 * callback is the only shared state, so startFaceLive must run before any result arrives, and a
 * second start replaces the earlier callback.
 */
package com.ss.android.ugc.aweme.facelive

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.cert_api.IAwemeCert
import com.ss.android.ugc.aweme.faceliveapi.FaceLiveCertStarter
import com.ss.android.ugc.aweme.faceliveapi.FaceLiveResultCallback
import org.json.JSONObject

class FaceLiveCertSession : IAwemeCert.FaceLiveProxyCallback, FaceLiveCertStarter {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set only between a start and the first finish or confirm; while it is null, results are
     * dropped.
     */
    private var faceLiveCallback: FaceLiveResultCallback? = null

    override fun startFaceLive(
        context: Context, merchantId: String, busiType: String, source: String, secUid: String,
        identityName: String, identityCode: String, callback: FaceLiveResultCallback
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    context,
                    merchantId,
                    busiType,
                    source,
                    secUid,
                    identityName,
                    identityCode,
                    callback
                ), this, patchRedirect, false, 59920
            ).isSupported
        ) {
            return
        }
        // Stored before launching so that a load failure reported synchronously from inside the
        // launcher still reaches the caller.
        this.faceLiveCallback = callback
        // If no plugin instance can be obtained, the lambda reports through the normal finish path
        // with result code 9999, sub code 0, message "internal error" and empty token and data.
        FaceLiveLauncher.startFaceLiveness(
            context, merchantId, busiType, source, secUid, identityName, identityCode, this
        ) { onDetectFaceLiveFinish(9999, 0, "internal error", "", "", 0) }
    }

    override fun onDetectFaceLiveFinish(
        resultCode: Int,
        subCode: Int,
        msg: String,
        token: String,
        data: String,
        flagLiveCert: Int,
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    resultCode, subCode, msg, token, data, flagLiveCert
                ),
                this,
                patchRedirect,
                false,
                59918
            ).isSupported
        ) {
            return
        }
        faceLiveCallback?.onFaceLiveFinish(resultCode, subCode, msg, token, data, flagLiveCert)
        // Clearing after forwarding means repeated finish calls reach the caller at most once.
        faceLiveCallback = null
    }

    override fun onLiveCertConfirmFinish(
        resultCode: Int,
        subCode: Int,
        msg: String,
        data: JSONObject,
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    resultCode, subCode, msg, data
                ),
                this,
                patchRedirect,
                false,
                59919
            ).isSupported
        ) {
            return
        }
        // Drops the stored callback without notifying it, so a detect result arriving afterwards
        // is not forwarded.
        faceLiveCallback = null
    }
}
