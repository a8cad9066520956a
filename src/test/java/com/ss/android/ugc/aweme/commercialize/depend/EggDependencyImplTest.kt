/*
 * Creates a web egg view for a URL, loads it with a callback, and checks the web view inside it.
 * That web view, the egg view's first child, must have loaded the egg's URL and must refuse
 * touches, so dispatchTouchEvent returns false. Calling onPageFinished on the view's client
 * directly reports one finished event and no error.
 */
package com.ss.android.ugc.aweme.commercialize.depend

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.commercialize.egg.view.EggWebCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A web egg: its page loads in a web view that takes no touches, and tells when it has loaded. */
@RunWith(RobolectricTestRunner::class)
class EggDependencyImplTest {
    @Test
    fun webEggLoadsItsPageAndTellsWhenItFinished() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val egg = EggDependencyImpl().createEggView(activity, "https://egg.example/e")
        val events = mutableListOf<String>()
        egg.loadEgg(object : EggWebCallback {
            override fun onError(error: String?) { events.add("error") }
            override fun onPageFinished() { events.add("finished") }
        })
        val webView = (egg.getView() as ViewGroup).getChildAt(0) as WebView
        assertEquals("https://egg.example/e", shadowOf(webView).lastLoadedUrl)
        // Action 0 is ACTION_DOWN, at point 1,1.
        assertFalse(webView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1f, 1f, 0)))
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://egg.example/e")
        assertEquals(listOf("finished"), events)
    }
}
