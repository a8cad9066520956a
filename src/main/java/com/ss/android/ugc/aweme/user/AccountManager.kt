package com.ss.android.ugc.aweme.user

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.profile.model.User

/**
 * The accounts kept on this device (UserStore) with what is cached of each; the current account is
 * the account service's. Changes to the account list happen under [lock].
 */
class AccountManager private constructor() {
    /** One loaded value of an account; cleared, it loads again on the next read. */
    class Cache<T>(private val loader: () -> T) {
        @JvmField
        var loaded = false
        private var value: T? = null

        fun get(): T {
            if (!loaded) {
                value = loader()
                loaded = true
            }
            @Suppress("UNCHECKED_CAST")
            return value as T
        }

        fun clear() {
            value = null
            loaded = false
        }
    }

    /** A kept account and its caches: the user, the store state and the significant info. */
    class Account(val uid: String) {
        private val user = Cache<User?> { UserStore.user(uid) }
        private val state = Cache { UserStore.UserStoreState(uid) }
        private val significantInfo = Cache { UserStore.user(uid)?.let { SignificantUserInfo.fromUser(it) } }

        fun userCache(): Cache<User?> = user

        fun stateCache(): Cache<UserStore.UserStoreState> = state

        fun significantInfoCache(): Cache<SignificantUserInfo?> = significantInfo
    }

    private val accounts = LinkedHashMap<String, Account>()

    fun currentUid(): String = AccountProxyService.userService().curUserId

    /** The kept accounts, one Account per uid across calls so their caches last. */
    fun accounts(): List<Account> = synchronized(LOCK) {
        UserStore.states().map { state -> accounts.getOrPut(state.uid) { Account(state.uid) } }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val LOCK = Any()

        @JvmStatic
        val instance = AccountManager()

        @JvmStatic
        fun lock(): Any = LOCK
    }
}
