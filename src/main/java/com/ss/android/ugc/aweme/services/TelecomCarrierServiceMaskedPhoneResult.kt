/*
 * Adapts the carrier SDK's masked phone callback to an ErrorCallback that takes the phone, an
 * error code and an error message. As in the auth adapter, the outer callback is cleared after the
 * first report, so a later outcome that runs its body reaches nothing.
 */
package com.ss.android.ugc.aweme.services

import android.os.Bundle
import com.bytedance.sdk.account.carrier.common.CarrierCallback
import com.bytedance.sdk.account.carrier.common.CarrierError
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ErrorCallback

internal class TelecomCarrierServiceMaskedPhoneResult(var outerCallback: ErrorCallback?) : CarrierCallback {
    override fun onError(error: CarrierError?) {
        if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 165162).isSupported) {
            return
        }
        // An error yields an empty phone, and a null error gives an empty code and message.
        outerCallback?.report("", error?.errorCode ?: "", error?.errorMessage ?: "")
        outerCallback = null
    }

    override fun onSuccess(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(bundle), this, changeQuickRedirect, false, 165161).isSupported) {
            return
        }
        // The masked number is read from the security_phone key, and success is signalled by code
        // "0".
        outerCallback?.report(bundle?.getString("security_phone") ?: "", "0", "")
        outerCallback = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
