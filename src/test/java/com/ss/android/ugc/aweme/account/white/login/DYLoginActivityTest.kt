package com.ss.android.ugc.aweme.account.white.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.ss.android.ugc.aweme.AccountHelper
import com.ss.android.ugc.aweme.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DYLoginActivityTest {
    @Test
    fun loginScreenHandsItsResultToTheWaitingPageAndCloses() {
        val results = mutableListOf<Bundle?>()
        // Both must be registered before the login screen is set up, since the screen reports the
        // pending result to the listeners.
        AccountHelper.addResultListener { results.add(it) }
        AccountHelper.setResult(Bundle().apply { putString("enter_from", "profile") })
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).setData(Uri.parse("aweme://login"))).setup().get()
        // The intent MainActivity started for the login route; setting it up runs the login screen
        // as the app would.
        val next = shadowOf(main).nextStartedActivity
        val login = Robolectric.buildActivity(DYLoginActivity::class.java, next).setup().get()

        val deadline = System.currentTimeMillis() + 5000
        // Polls up to 5 seconds until the listener receives something.
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // A single call means the result was delivered once and not per listener pass.
        assertEquals(1, results.size)
        assertEquals("profile", results[0]!!.getString("enter_from"))
        // With true as the default, this passes only if is_login is present and false.
        assertFalse(results[0]!!.getBoolean("is_login", true))
        assertTrue(login.isFinishing)
        // Delivered once: the result is not kept for a later flow
        assertEquals(null, AccountHelper.getResult())
    }
}
