package com.ss.android.ugc.aweme.user

import com.ss.android.ugc.aweme.profile.model.User

/** What the account switcher shows of an account: its uid, sec uid and nickname. */
data class SignificantUserInfo(val uid: String?, val secUid: String?, val nickname: String?) {
    companion object {
        @JvmStatic
        fun fromUser(user: User): SignificantUserInfo = SignificantUserInfo(user.uid, user.secUid, user.nickname)
    }
}
