/*
 * Checks that `CommentAdWidgetProvider` returns null for an ad of type 5 and a `CommentAdWidget`
 * for `CommentAdTypeSix`. Once attached, the widget leaves its view visible until a click sets the
 * view to GONE.
 */
package com.ss.android.ugc.aweme.ad.comment

import android.view.View
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The comment area's ad widget: made for comment ad type six only; a click dismisses it. */
@RunWith(RobolectricTestRunner::class)
class CommentAdWidgetProviderTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun typeSixGetsADismissableWidget() {
        val provider = CommentAdWidgetProvider()
        assertNull(provider.createWidget(context, CommentAdInfoStub))
        val widget = provider.createWidget(context, CommentAdTypeSix()) as CommentAdWidget
        val view = View(context)
        // Attaches with a fresh `DataCenter` and a null last argument; the widget is expected to
        // put its click handling on the view passed in.
        widget.attach(context, DataCenter(), view, null)
        assertEquals(View.VISIBLE, view.visibility)
        view.performClick()
        assertEquals(View.GONE, view.visibility)
        // A newly created feed factory is expected to allow opening the ad.
        assertTrue(CommentAdWidgetFeedFactory().canOpenAd())
    }

    private object CommentAdInfoStub : com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams {
        override fun getAdType() = 5
    }
}
