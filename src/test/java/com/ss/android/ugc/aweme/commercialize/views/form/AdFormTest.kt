package com.ss.android.ugc.aweme.commercialize.views.form

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ss.android.common.applog.AppLog
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Ad forms: the form dialog opened by route logs a load failure once and closes; the form mask reveals its styled page. */
@RunWith(RobolectricTestRunner::class)
class AdFormTest {
    /**
     * Counts AppLog lines that start with the label and a space, so a longer label sharing the
     * prefix is not counted.
     */
    private fun events(label: String) = ShadowLog.getLogsForTag(AppLog.TAG).count { it.msg.startsWith("$label ") }

    @Test
    fun theFormDialogLogsAnHttpErrorOnceAndCloses() {
        // The route URI's url parameter is encoded so that the form URL survives as one value.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).setData(Uri.parse("aweme://ad_form?type=8&url=" + Uri.encode("http://localhost/form")))).setup().get()
        // The intent MainActivity started is fed to the dialog, so the dialog reads the route's
        // type and URL from it.
        val next = shadowOf(main).nextStartedActivity
        val dialog = Robolectric.buildActivity(BottomFormDialogV2::class.java, next).setup().get()
        assertEquals(8, dialog.type)
        val client = DialogWebViewClient(dialog)
        // Null arguments are enough to reach the logging; the second error adds no line.
        client.onReceivedHttpError(null, null, null)
        client.onReceivedHttpError(null, null, null)
        assertEquals(1, events("form_page_load_fail"))
        dialog.findViewById<View>(R.id.ad_form_close).performClick()
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun aStyledFormShowsAfterItsStylesheetApplied() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AdFormMaskFragment().apply { arguments = android.os.Bundle().apply { putBoolean("inject_style", true) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var loaded = 0
        // The listener is set after the fragment is added, so only later callbacks are counted.
        fragment.formListener = object : AdFormMaskFragment.FormListener {
            override fun onDismiss() {}
            override fun onLoadError() {}
            override fun onPageLoaded() { loaded++ }
        }
        assertEquals(View.INVISIBLE, fragment.mWebView.visibility)
        // onPageLoaded is called as soon as the page finishes, while the WebView is still
        // invisible.
        FormWebViewClient(fragment).onPageFinished(null, "http://localhost/form")
        assertEquals(1, loaded)
        // Only after 3 s of main-looper time is the WebView visible and webViewShown set.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, fragment.mWebView.visibility)
        assertTrue(fragment.webViewShown)
    }
}
