package com.ss.android.ugc.aweme

import com.ss.android.ugc.aweme.account.terminal.LoginTerminal
import com.ss.android.ugc.aweme.user.AccountManager
import java.util.concurrent.Callable

/** The login task of a signed-in start: loads the current account's user and records the login. */
class LoginCallable private constructor() : Callable<Unit> {
    override fun call() {
        val manager = AccountManager.instance
        manager.accounts().firstOrNull { it.uid == manager.currentUid() }?.userCache()?.get()
        LoginTerminal.loginState = "login"
    }

    companion object {
        @JvmField
        val INSTANCE = LoginCallable()
    }
}
