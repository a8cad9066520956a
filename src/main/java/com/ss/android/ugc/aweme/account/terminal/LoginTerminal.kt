package com.ss.android.ugc.aweme.account.terminal

import android.util.Log

/** Where the account module reports its login state and the accounts whose cached data was cleared. */
object LoginTerminal {
    /** "login" once the login task ran, "not login" when the app started signed out. */
    @JvmField
    var loginState = ""

    @JvmField
    val tracker = Tracker()

    class Tracker {
        /** The uids whose cached user data was cleared, oldest first. */
        val clearedUids = mutableListOf<String>()

        fun onUserCleared(uid: String) {
            clearedUids.add(uid)
            Log.i("LoginTerminal", "user cleared: $uid")
        }
    }
}
