package com.ss.android.ugc.aweme.share.fe.method

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.bytedance.ies.web.jsbridge.JsBridge
import com.ss.android.ugc.aweme.web.jsbridge.ShareBridgeRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/** A page's "shareAweme" call opens the share sheet with the video's title and link and answers the page. */
@RunWith(RobolectricTestRunner::class)
class ShareAwemeBridgeTest {
    @Test
    fun pageShareCallOpensTheShareSheetAndAnswers() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val webView = WebView(activity)
        val bridge = JsBridge(webView)
        ShareAwemeBridge().share(ShareBridgeRequest(activity, bridge, WeakReference<Context>(activity)))

        bridge.call("""{"func":"shareAweme","__callback_id":"c1","params":{"aweme_id":"6801","title":"Cats"}}""")
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Cats http"))
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/share/video/6801"))
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("\"__callback_id\":\"c1\""))
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("\"code\":1"))
    }
}
