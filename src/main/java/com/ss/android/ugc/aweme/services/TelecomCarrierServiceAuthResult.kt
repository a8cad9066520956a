/*
 * Adapts the carrier SDK's token callback to a ProgressCallback that takes four strings: token,
 * network type, error code and error message. After reporting, each outcome clears the outer
 * callback, so a later onError or onSuccess that runs its body reports to nothing.
 */
package com.ss.android.ugc.aweme.services

import android.os.Bundle
import com.bytedance.sdk.account.carrier.common.CarrierCallback
import com.bytedance.sdk.account.carrier.common.CarrierError
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ProgressCallback

/**
 * Passes the carrier auth token result on to the outer callback once, then drops it.
 */
internal class TelecomCarrierServiceAuthResult(var outerCallback: ProgressCallback?) : CarrierCallback {
    override fun onError(error: CarrierError?) {
        if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 165160).isSupported) {
            return
        }
        // Errors report an empty token and empty network type; a null error also gives an empty
        // code and message.
        outerCallback?.report("", "", error?.errorCode ?: "", error?.errorMessage ?: "")
        outerCallback = null
    }

    override fun onSuccess(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(bundle), this, changeQuickRedirect, false, 165159).isSupported) {
            return
        }
        // Success reports code "0" with an empty message, and a missing bundle or key becomes an
        // empty string.
        outerCallback?.report(bundle?.getString("access_token") ?: "", bundle?.getString("net_type") ?: "", "0", "")
        outerCallback = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
