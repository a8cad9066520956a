package com.ss.android.ugc.aweme

import com.ss.android.ugc.aweme.account.terminal.LoginTerminal
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.user.AccountManager
import com.ss.android.ugc.aweme.user.UserStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginGuardTest {
    @Test
    fun signedOutStartIsRecordedAndRemovingTheAccountClearsItsCachedUser() {
        // The app's init made the guard; no one is signed in
        assertEquals("not login", LoginTerminal.loginState)

        // The current account (uid "" while signed out) has its user cached; removing it clears that
        UserStore.save(User().apply { uid = ""; nickname = "me" })
        UserStore.save(User().apply { uid = "7"; nickname = "other" })
        val accounts = AccountManager.instance.accounts()
        val current = accounts.first { it.uid == "" }
        val other = accounts.first { it.uid == "7" }
        assertEquals("me", current.userCache().get()?.nickname)
        other.userCache().get()

        LoginGuard.removeCurrentAccount()

        assertFalse(current.userCache().loaded)
        assertTrue(other.userCache().loaded)
        assertEquals("", LoginTerminal.tracker.clearedUids.last())
    }
}
