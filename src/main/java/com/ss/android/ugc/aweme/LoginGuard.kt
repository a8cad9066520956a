/*
 * Starts login follow-up work as soon as an instance is built, and offers a static way to clear
 * the current account's cached user data. Construction checks the login session. A logged-in
 * session schedules LoginCallable on the background executor; otherwise the terminal's login state
 * is set to "not login". removeCurrentAccount first defers to a hot patch if one is registered.
 * Otherwise it finds the current uid's account under the AccountManager lock, clears its user
 * cache and then tells the login tracker.
 */
package com.ss.android.ugc.aweme

import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.terminal.LoginTerminal
import com.ss.android.ugc.aweme.thread.ExecutorHolder
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.user.AccountManager
import com.ss.android.ugc.aweme.user.UserStore.UserStoreState
import com.ss.android.ugc.aweme.user.LoginSession
import com.ss.android.ugc.aweme.user.SignificantUserInfo
import kotlin.reflect.KClass

class LoginGuard {

    @JvmField
    var loginPending = false

    init
    {
        if (LoginSession.getInstance().isLogin()) {
            tickLogin()
        } else {
            LoginTerminal.loginState = "not login"
        }
    }

    private fun tickLogin()
    {
        // Task.call queues the callable on the background executor and returns at once. The
        // returned task is discarded, so nothing here waits for it.
        Task.call(LoginCallable.INSTANCE, ExecutorHolder.backgroundExecutor())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Clears the cached user data of the current account, then passes its uid to the login terminal.
        @JvmStatic
        @Throws(Exception::class)
        fun removeCurrentAccount(): Any? {
            val proxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 48258)
            // When a Robust patch claims this method, its result replaces the whole body below.
            if (proxyResult.isSupported) {
                return proxyResult.result
            }
            val manager = AccountManager.instance
            // A patch claiming this AccountManager hook skips both the cache clearing and the
            // tracker call.
            if (!PatchProxy.proxy(arrayOf<Any>(), manager, AccountManager.changeQuickRedirect, false, 198038).isSupported) {
                val uid = manager.currentUid()
                // Holding the AccountManager lock keeps the lookup and the clear together against
                // other code that locks on it.
                synchronized(AccountManager.lock()) {
                    val account = manager.accounts().firstOrNull { it.uid == uid }
                    if (account != null) {
                        // The type is fixed to User::class, so only the user-cache branch runs.
                        val type: KClass<*> = User::class
                        when (type) {
                            User::class -> if (account.userCache().loaded) {
                                account.userCache().clear()
                            } else {
                                account.userCache().clear()
                            }
                            UserStoreState::class -> account.stateCache().clear()
                            SignificantUserInfo::class -> account.significantInfoCache().clear()
                        }
                    }
                }
                // This runs even when no account matched the uid, since it sits outside the null
                // check and the lock.
                LoginTerminal.tracker.onUserCleared(manager.currentUid())
            }
            return null
        }
    }
}
