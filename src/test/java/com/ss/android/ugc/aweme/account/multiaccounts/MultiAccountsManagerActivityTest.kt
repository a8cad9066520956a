/*
 * Saves two users, opens the account manager screen and polls for up to 5 seconds until its
 * account list shows text. It then checks that both nicknames are listed one per line and that the
 * loading dialog has been dismissed.
 */
package com.ss.android.ugc.aweme.account.multiaccounts

import android.os.Looper
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.user.UserStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MultiAccountsManagerActivityTest {
    @Test
    fun switcherListsTheOtherKeptAccountsUnderItsLoadingDialog() {
        UserStore.save(User().apply { uid = "11"; nickname = "cat" })
        UserStore.save(User().apply { uid = "12"; nickname = "dog" })
        val page = Robolectric.buildActivity(MultiAccountsManagerActivity::class.java).setup().get()

        val deadline = System.currentTimeMillis() + 5000
        // If the deadline passes with no text, the loop ends and the assertion below fails on the
        // empty text.
        while (page.accountList.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // Both saved users are expected, in this order, with no entry for the signed-out current
        // account.
        assertEquals("cat\ndog", page.accountList.text.toString())
        assertFalse(page.loadingDialog.isShowing)
    }
}
