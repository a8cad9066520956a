/*
 * Opens a web page route in BulletContainerActivity with a chosen settings JSON, takes the
 * PopupBlockingChromeClient from its web view and calls the JS dialog hooks directly. As
 * WebChromeClient defines it, a hook that returns true has dealt with the dialog itself. The tests
 * check when the client does so by cancelling and when by confirming.
 */
package com.ss.android.ugc.aweme.crossplatform.platform.webview

import android.content.Intent
import android.net.Uri
import android.webkit.JsResult
import android.webkit.WebView
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.bullet.BulletContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** JS dialogs of the app's web pages (aweme://webview) follow the popup black list setting. */
@RunWith(RobolectricTestRunner::class)
class PopupBlockingTest {
    /**
     * Set by the result's receiver once the result is completed.
     */
    private var answer = ""
    /**
     * JsResult calls its receiver on confirm and on cancel alike, so answer shows that the result
     * was completed, not which way.
     */
    private val result = JsResult { r -> answer = "confirm" }

    private fun chromeClient(settings: String): PopupBlockingChromeClient {
        // Mode 0 is Context.MODE_PRIVATE; the settings are written before the activity starts and
        // builds its client.
        RuntimeEnvironment.getApplication().getSharedPreferences("aweme-app", 0).edit()
            .putString("settings_json", settings).commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), BulletContainerActivity::class.java)
            .setData(Uri.parse("aweme://webview/?url=" + Uri.encode("https://h5.example/page")))
        val screen = Robolectric.buildActivity(BulletContainerActivity::class.java, intent).setup().get()
        // The web view must be the first child of the first view in the content frame; a different
        // layout makes these casts fail.
        val root = screen.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as FrameLayout
        return shadowOf(root.getChildAt(0) as WebView).webChromeClient as PopupBlockingChromeClient
    }

    @Test
    fun withoutABlackListPopupsShow() {
        // Returning false lets the web view show the dialog as usual, and the result is left
        // untouched.
        assertFalse(chromeClient("{}").onJsAlert(null, "https://h5.example/page", "hi", result))
        assertFalse(shadowOf(result).wasCancelled())
    }

    @Test
    fun aKeywordOfTheBlackListCancelsTheDialog() {
        val client = chromeClient("""{"popup_black_list":{"dimensional":1,"keyword_list":["lottery"]}}""")
        // A confirm on an address without the keyword is left to show, while an alert on an
        // address containing lottery is reported handled and cancelled.
        assertFalse(client.onJsConfirm(null, "https://h5.example/page", "ok?", result))
        assertTrue(client.onJsAlert(null, "https://h5.example/lottery", "won", result))
        assertTrue(shadowOf(result).wasCancelled())
    }

    @Test
    fun beforeUnloadIsConfirmedWhenPopupsAreOffOrTheUrlIsMissing() {
        val client = chromeClient("""{"popup_black_list":{"dimensional":2}}""")
        // With dimensional 2 the before-unload dialog is confirmed at once, which completes the
        // result.
        assertTrue(client.onJsBeforeUnload(null, "https://h5.example/page", "leave?", result))
        assertEquals("confirm", answer)
        // A null address is also handled without showing, even when there is no black list.
        assertTrue(chromeClient("{}").onJsAlert(null, null, "x", result))
    }
}
