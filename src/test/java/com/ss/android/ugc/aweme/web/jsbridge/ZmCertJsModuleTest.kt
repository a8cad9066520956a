/*
 * Builds a ZmCertJsModule on a real WebView's JsBridge, posts AdVerifyEvent on EventBus2, and
 * reads the script the WebView last evaluated to see what reached the page.
 */
package com.ss.android.ugc.aweme.web.jsbridge

import android.webkit.WebView
import com.bytedance.ies.web.jsbridge.JsBridge
import com.ss.android.ugc.aweme.ad.event.AdVerifyEvent
import com.ss.android.ugc.aweme.utils.EventBus2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/** The Zhima cert JS module answers the page once, when the wallet asks for verification. */
@RunWith(RobolectricTestRunner::class)
class ZmCertJsModuleTest {
    @Test
    fun verifyEventIsAnsweredOnce() {
        val webView = WebView(RuntimeEnvironment.getApplication())
        val module = ZmCertJsModule(WeakReference(RuntimeEnvironment.getApplication()), JsBridge(webView))
        // nameResId is a string resource; it resolves here to the handler name that also appears
        // in the reply.
        assertEquals("zmCertForThirdParty", RuntimeEnvironment.getApplication().getString(module.nameResId))
        EventBus2.post(AdVerifyEvent())
        val sent = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(sent.contains("zmCertForThirdParty") && sent.contains("\"isPassed\":true"))
        // Evaluating a marker first means the final check shows the second event sent no new
        // script, since any reply would have replaced the marker.
        webView.evaluateJavascript("marker", null)
        EventBus2.post(AdVerifyEvent())
        assertEquals("marker", shadowOf(webView).lastEvaluatedJavascript)
    }
}
