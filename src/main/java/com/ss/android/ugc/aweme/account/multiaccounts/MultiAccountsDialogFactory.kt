/*
 * A function object bound to one MultiAccountsManagerActivity that builds a fresh LoadingDialog
 * for it on every call, unless a hot patch supplies one. The internal constructor keeps creation
 * within the module.
 */
package com.ss.android.ugc.aweme.account.multiaccounts

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.views.LoadingDialog

class MultiAccountsDialogFactory internal constructor(
    private val activity: MultiAccountsManagerActivity
) : () -> LoadingDialog {

    override fun invoke(): LoadingDialog {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49373)
        if (proxyResult.isSupported) {
            return proxyResult.result as LoadingDialog
        }
        return LoadingDialog(activity).apply {
            // Touches outside the dialog will not dismiss it.
            setCanceledOnTouchOutside(false)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
