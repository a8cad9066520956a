/*
 * Stores the WeChat app id for the wallet in one process-wide context held in current.
 * PayServiceImpl sets it once, and ContextHolder.getInstance reads it back.
 */
package com.ss.android.ugc.aweme.pay.wallet

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class WalletSDKContext2 {
    class ContextHolder {
        fun getInstance(): WalletSDKContext2 {
            var proxyResult: PatchProxyResult? = PatchProxy.proxy(arrayOfNulls(0), this, redirect, false, 147059)
            if (proxyResult?.isSupported ?: false) {
                return (proxyResult!!.result as WalletSDKContext2)
            }
            // Throws rather than returning null, so callers that run before initWalletSDKContext
            // fail with an explicit message.
            if (current != null) {
                return current!!
            }
            throw IllegalStateException("WalletSDKContext not init")
        }

        companion object {
            var redirect: ChangeQuickRedirect? = null
        }
    }

    constructor(wxAppId: String) {
        this.wxAppId = wxAppId
    }

    val wxAppId: String
    companion object {
        var redirect: ChangeQuickRedirect? = null
        var current: WalletSDKContext2? = null

        val companion = ContextHolder()
    }
}
