/*
 * Exercises the home page's contact permission dialog, with the signed-in user set through
 * testSignedInUid and cleared again by the @After hook. The first test starts the feed player and
 * expects the dialog to pause it. Submitting the dialog must resume playback, set the upload
 * confirmation and start ContactsActivity, whose upload is then polled for. A second home must
 * show no new dialog. The second test builds a home with no user set and expects no dialog at all.
 */
package com.ss.android.ugc.aweme.main

import android.Manifest
import android.view.View
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.app.SharePrefCache
import com.ss.android.ugc.aweme.friends.ui.ContactPermissionDialog
import com.ss.android.ugc.aweme.friends.ui.ContactsActivity
import com.ss.android.ugc.aweme.video.VideoPlayerUtils
import localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home page's contacts prompt: asked once, its submit uploads the contacts. */
@RunWith(RobolectricTestRunner::class)
class ContactPromptTest {
    @After
    fun signOut() {
        AccountProxyService.IUserService.testSignedInUid = ""
    }

    @Test
    fun theHomeAsksOnceAndTheSubmitUploadsTheContacts() {
        LocalBackend.start()
        AccountProxyService.IUserService.testSignedInUid = "42"
        VideoPlayerUtils.getPlayer().play()
        // Building the home is what shows the dialog; it is read back through ShadowDialog on the
        // next line.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as ContactPermissionDialog
        assertTrue(dialog.isShowing)
        assertFalse("the feed's video pauses under the dialog", VideoPlayerUtils.getPlayer().isPlaying)

        dialog.findViewById<View>(R.id.contact_permission_submit).performClick()
        assertFalse(dialog.isShowing)
        assertTrue("and plays on when it closes", VideoPlayerUtils.getPlayer().isPlaying)
        assertTrue(SharePrefCache.inst().confirmUploadContacts.get())
        val contacts = shadowOf(home).nextStartedActivity
        assertEquals(ContactsActivity::class.java.name, contacts.component!!.className)

        // READ_CONTACTS is granted before ContactsActivity is built, so reading the contacts does
        // not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.buildActivity(ContactsActivity::class.java, contacts).setup()
        // Polls up to 250 times at 20 ms, about 5 seconds, for a non-zero upload time. The
        // assertion after the loop reports a timeout.
        for (i in 0 until 250) {
            if (SharePrefCache.inst().contactsUploadedLastTime.get() > 0) break
            Thread.sleep(20)
        }
        assertTrue("the contacts went up", SharePrefCache.inst().contactsUploadedLastTime.get() > 0)

        // the prompt's record keeps the home from asking again
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The latest dialog is still the first one, so the second home showed none.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun noOneSignedInIsNeverAsked() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
