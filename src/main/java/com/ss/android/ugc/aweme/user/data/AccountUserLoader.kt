package com.ss.android.ugc.aweme.user.data

import com.ss.android.ugc.aweme.account.multiaccounts.MultiAccountRepo
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.user.GsonProvider
import com.ss.android.ugc.aweme.user.UserStore

/** Loads an account's user from the multi-account repo. */
object AccountUserLoader {
    @JvmStatic
    fun load(uid: String): UserStore.AccountUser {
        val json = MultiAccountRepo().getString(uid, null)
        return UserStore.AccountUser(uid, if (json == null) null else GsonProvider().fromJson(json, User::class.java))
    }
}
