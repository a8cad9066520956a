/*
 * A singleton function object that returns the Keva repository named "multi_account_repo" when
 * invoked, unless a hot patch registered for invoke supplies the result instead.
 */
package com.ss.android.ugc.aweme.account.multiaccounts

import com.bytedance.keva.Keva
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object MultiAccountRepo : () -> Keva {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): Keva {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49346)
        if (proxyResult.isSupported) {
            return proxyResult.result as Keva
        }
        return Keva.getRepo("multi_account_repo")
    }
}
