package com.ss.android.ugc.aweme.user

import com.ss.android.ugc.aweme.account.AccountProxyService

/** The session of the account service: whether someone is signed in now. */
class LoginSession private constructor() {
    fun isLogin(): Boolean = AccountProxyService.userService().isLogin

    companion object {
        private val INSTANCE = LoginSession()

        @JvmStatic
        fun getInstance(): LoginSession = INSTANCE
    }
}
