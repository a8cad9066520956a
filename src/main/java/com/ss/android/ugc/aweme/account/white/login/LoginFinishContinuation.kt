/*
 * Ends the login flow as a Bolts continuation: once the awaited task completes, it hands
 * AccountHelper's current result to notifyResult, then finishes the given DYLoginActivity.
 */
package com.ss.android.ugc.aweme.account.white.login

import android.os.Bundle
import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.AccountHelper

class LoginFinishContinuation(private val activity: DYLoginActivity) : Continuation<Bundle, Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun then(task: Task<Bundle>) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 50363)
        if (proxy.isSupported) {
            return
        }
        // The task's result and error are never read, so success and failure finish the activity
        // alike.
        AccountHelper.notifyResult(AccountHelper.getResult())
        activity.finish()
    }
}
