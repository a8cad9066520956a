/*
 * Checks DialogShowRunnable, which shows a dialog over the given Activity at the given gravity.
 * One test posts the runnable on the main looper, idles the looper, and reads the latest dialog
 * from ShadowDialog. The other installs a patch redirect on the static AdUtilsHolder that claims
 * method 75613, then checks that no dialog appears. dropPatch resets the holder after each test so
 * that a patch does not carry over.
 */
package com.ss.android.ugc.aweme.commercialize.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import com.meituan.robust.ChangeQuickRedirect
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The ad utils' delayed dialog: posted on the main thread, it shows over its page. */
@RunWith(RobolectricTestRunner::class)
class DialogShowRunnableTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun dropPatch() {
        AdUtilsHolder.patchRedirect = null
    }

    @Test
    fun aPostedRunnableShowsTheDialogAtItsPosition() {
        // Posting alone shows nothing; the runnable runs only when the looper is idled on the next
        // line.
        Handler(Looper.getMainLooper()).post(DialogShowRunnable(activity, Gravity.BOTTOM))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The gravity is read from the dialog window's layout attributes.
        assertEquals(Gravity.BOTTOM, dialog.window!!.attributes.gravity)
    }

    @Test
    fun aPatchOnTheAdUtilsTakesTheShow() {
        AdUtilsHolder.patchRedirect = object : ChangeQuickRedirect {
            // Only method number 75613 is claimed, and accessDispatch returns null, so the
            // redirected call shows no dialog.
            override fun isSupport(methodNumber: Int, receiver: Any?, args: Array<Any?>?) = methodNumber == 75613
            override fun accessDispatch(methodNumber: Int, receiver: Any?, args: Array<Any?>?): Any? = null
        }
        // Run directly rather than posted, so the check follows at once.
        DialogShowRunnable(activity, Gravity.BOTTOM).run()
        assertNull(ShadowDialog.getLatestDialog())
    }
}
