/*
 * Opens a page from a route, feeds its web view client one failed load and collects the
 * dou_plus_page_error events written to the log. The failing address is the same in every call, so
 * whether an event is logged, and which enter_from it carries, depends on the route the page was
 * opened with.
 */
package com.ss.android.ugc.aweme.crossplatform

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformFragment
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer
import com.ss.android.ugc.aweme.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** A DOU+ page in the cross-platform container reports its load errors; other pages don't. */
@RunWith(RobolectricTestRunner::class)
class DouPlusMonitorTest {
    private fun webView(route: String): WebView {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).setData(Uri.parse(route))).setup().get()
        val screen = Robolectric.buildActivity(CrossPlatformActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val fragment = CrossPlatformActivity::class.java.getDeclaredField("fragment").let { it.isAccessible = true; it.get(screen) } as CrossPlatformFragment
        return fragment.container.titleBar.getLayer(CrossPlatformWebLayer::class.java).webView
    }

    private fun errorsAfterAFailedLoad(route: String): List<String> {
        val web = webView(route)
        // Clearing the log first keeps anything logged while the page opened out of the result.
        ShadowLog.clear()
        // The four-argument onReceivedError is deprecated; -2 is WebViewClient.ERROR_HOST_LOOKUP.
        @Suppress("DEPRECATION")
        shadowOf(web).webViewClient.onReceivedError(web, -2, "host lookup", "https://h5.example/douplus/order")
        return ShadowLog.getLogs().map { it.msg }.filter { it.startsWith("dou_plus_page_error") }
    }

    @Test
    fun douPlusPageReportsItsLoadErrorWithWhereItWasEntered() {
        val errors = errorsAfterAFailedLoad("aweme://reactnative/?url=" + Uri.encode("https://h5.example/douplus") +
            "&dou_plus_fail_monitor_url=" + Uri.encode("https://h5.example/monitor") + "&dou_plus_page_enter_from=video_detail")
        // One failure must give exactly one event, carrying the error code and the enter_from
        // value from the route.
        assertEquals(1, errors.size)
        assertTrue(errors[0], errors[0].contains("code=-2") && errors[0].contains("enter_from=video_detail"))
        // A page opened without the monitor parameters logs nothing for the same failure.
        assertTrue(errorsAfterAFailedLoad("aweme://reactnative/?url=" + Uri.encode("https://h5.example/other")).isEmpty())
    }
}
