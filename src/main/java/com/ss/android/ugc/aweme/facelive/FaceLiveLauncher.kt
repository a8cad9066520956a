/*
 * Configures the cert plugin with security, user and theme settings and then starts its
 * face-liveness flow, telling the caller when no plugin instance is available. The plugin is
 * reached only through AwemeCertProxy.cert, which is loaded on demand. Every setting call is
 * null-safe, so a failed load skips configuration silently and ends in the failure lambda.
 */
package com.ss.android.ugc.aweme.facelive

import android.content.Context
import androidx.core.content.ContextCompat
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.cert_api.AwemeCertProxy
import com.ss.android.ugc.aweme.cert_api.IAwemeCert

object FaceLiveLauncher {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun startFaceLiveness(
        context: Context,
        merchantId: String,
        busiType: String,
        source: String,
        secUid: String,
        identityName: String,
        identityCode: String,
        callback: IAwemeCert.FaceLiveProxyCallback,
        onCertLoadFailure: (() -> Unit)? = null,
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    context,
                    merchantId,
                    busiType,
                    source,
                    secUid,
                    identityName,
                    identityCode,
                    callback,
                    onCertLoadFailure
                ), null, patchRedirect, true, 59923
            ).isSupported
        ) {
            return
        }
        // 配置认证插件的用户信息与主题，被补丁接管时跳过
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    secUid,
                    merchantId,
                    busiType,
                    source,
                    identityName,
                    identityCode,
                    context
                ),
                this,
                patchRedirect,
                false,
                59924
            ).isSupported
        ) {
            // Loading is attempted only when no instance exists yet, and the result is re-read
            // from AwemeCertProxy.cert afterwards.
            if (AwemeCertProxy.cert == null) {
                AwemeCertProxy.tryLoadCertPlugin()
            }
            AwemeCertProxy.cert?.setSecurityInfo(hashMapOf("sec_user_id" to secUid))
            // The user map always carries merchant, business type, source, a fixed "zh" language,
            // the app id as text and sec_user_id. Identity name and code are added only when
            // non-empty, so empty strings leave those keys out.
            AwemeCertProxy.cert?.setUsrInfo(HashMap<String, String>().apply {
                put("merchant_id", merchantId)
                put("busi_type", busiType)
                put("source", source)
                put("lang", "zh")
                put("merchant_app_id", AppContextManager.getAppId().toString())
                if (identityName.isNotEmpty()) {
                    put("identity_name", identityName)
                }
                if (identityCode.isNotEmpty()) {
                    put("identity_code", identityCode)
                }
                put("sec_user_id", secUid)
            })
            // Colours are passed as raw ARGB ints; toInt() on the Long literals keeps their low 32
            // bits, so the bit pattern is unchanged.
            AwemeCertProxy.cert?.setTheme(
                hashMapOf(
                    "SCREEN_COLOR" to 0xFF161823.toInt(),
                    "PROGRESS_COLOR" to 0x57FE2C55,
                    "PROGRESS_BG_COLOR" to 536870911,
                    "TEXT_COLOR" to 0xE6FFFFFF.toInt(),
                    "RETURN_STYPE" to 2
                )
            )
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_back_faceliv)
            // The back image is set only when the drawable resolves; otherwise no return image is
            // passed.
            if (drawable != null) {
                AwemeCertProxy.cert?.setReturnImage(drawable)
            }
        }
        // This runs even when the patch proxy handled the configuration block. The failure lambda
        // fires when cert is still null or the call yields null, and when no lambda was given
        // nothing is reported.
        AwemeCertProxy.cert?.startFaceLiveness(context, "douyin", callback) ?:
        onCertLoadFailure?.invoke()
    }
}
