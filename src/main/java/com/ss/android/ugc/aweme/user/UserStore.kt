package com.ss.android.ugc.aweme.user

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.account.multiaccounts.MultiAccountRepo
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.user.data.AccountUserLoader

/**
 * The accounts signed in on this device (for switching accounts): each account's user is kept as
 * JSON in the multi-account Keva repo under its uid. A state names an account; its upgrade
 * functions load the account user, the user, or the user's significant info.
 */
object UserStore {
    /** An account as the store keeps it: its uid and its user, when the user was saved. */
    class AccountUser(val uid: String, val user: User?)

    /** One stored account, known by uid; the rest loads on demand. */
    class UserStoreState(val uid: String) {
        fun accountUserUpgrade(): AccountUser = AccountUserLoader.load(uid)

        fun awemeUserUpgrade(): User? = accountUserUpgrade().user

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /** Keeps the account's user under its uid. */
    fun save(user: User) {
        MultiAccountRepo().storeString(user.uid, GsonProvider().toJson(user))
    }

    fun states(): List<UserStoreState> = MultiAccountRepo().all.keys.sorted().map { UserStoreState(it) }

    /** The accounts other than the listed ones (the ones signed in now), as significant info. */
    fun otherAccounts(uids: List<String>): List<SignificantUserInfo> =
        states().filter { FunctionPredicate<UserStoreState> { state -> state != null && UidFilterFunction(uids)(state) }.test(it) }
            .mapNotNull { state -> state.awemeUserUpgrade()?.let { SignificantUserInfo.fromUser(it) } }

    /** The stored user of the uid, or null. */
    fun user(uid: String): User? = UserStoreState(uid).awemeUserUpgrade()
}
