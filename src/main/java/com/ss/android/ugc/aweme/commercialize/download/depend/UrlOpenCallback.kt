/*
 * Records a router open result in a one-element array shared with the caller. onSuccess stores
 * true, and onFail stores false unless its patch hook handles the call.
 */
package com.ss.android.ugc.aweme.commercialize.download.depend

import com.bytedance.router.AbsOpenResultCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UrlOpenCallback internal constructor(private val successFlag: BooleanArray) : AbsOpenResultCallback() {
    override fun onFail(url: String, errorMsg: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, errorMsg), this, changeQuickRedirect, false, 72326).isSupported) {
            return
        }
        successFlag[0] = false
    }

    override fun onSuccess() {
        successFlag[0] = true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
