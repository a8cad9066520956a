package com.ss.android.ugc.aweme.account.white.login

import android.app.Activity
import android.os.Bundle
import bolts.Continuation
import bolts.Task
import com.ss.android.ugc.aweme.AccountHelper
import com.ss.android.ugc.aweme.user.LoginSession

/**
 * The login screen (aweme://login). Signing in is the account service's (a stand-in here); once
 * its step ends, the stored result goes to the waiting pages and the screen closes.
 */
class DYLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Task.call({ loginResult() }, Task.BACKGROUND_EXECUTOR)
            .continueWith(LoginFinishContinuation(this), Task.UI_THREAD_EXECUTOR)
            .continueWith(ErrorRethrowContinuation as Continuation<Unit, Unit>)
    }

    /** The result kept for the waiting pages: the session's login state, added to one set earlier. */
    private fun loginResult(): Bundle {
        val result = AccountHelper.getResult() ?: Bundle()
        result.putBoolean("is_login", LoginSession.getInstance().isLogin())
        AccountHelper.setResult(result)
        return result
    }

    companion object {
        /** Rethrows the login chain's errors (ErrorRethrowContinuation) when set. */
        @JvmField
        var DEBUG = false
    }
}
