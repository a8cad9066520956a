/*
 * Rethrows a failed task's error, only while DYLoginActivity.DEBUG is set, as one shared Bolts
 * continuation object.
 */
package com.ss.android.ugc.aweme.account.white.login

import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ErrorRethrowContinuation : Continuation<Any?, Unit> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun then(task: Task<Any?>) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 50364)
        if (proxy.isSupported) {
            return
        }
        if (!DYLoginActivity.DEBUG) return
        // Only an Exception is wrapped in a new Throwable and thrown; a null or non-Exception
        // error returns normally.
        when (val error = task.error) {
            is Exception -> throw Throwable(error)
        }
    }
}
