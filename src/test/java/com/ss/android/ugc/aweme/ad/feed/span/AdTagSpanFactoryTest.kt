package com.ss.android.ugc.aweme.ad.feed.span

import android.graphics.Paint
import com.bytedance.ies.dmt.ui.common.DrawableTagSpan
import com.ss.android.ugc.aweme.commercialize.uikit.span.AdHollowTagSpan
import com.ss.android.ugc.aweme.commercialize.uikit.span.AdTextTagSpan
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_x.service.CommercializeAdServiceImpl
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A video's ad tag: a label box for right-style ads, else an icon, with the "more" words when there are some. */
@RunWith(RobolectricTestRunner::class)
class AdTagSpanFactoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val factory = AdTagSpanFactory()

    // as the feed asks it: through the ad view service, which the app's init registers the factory with
    private fun span(model: AdTagTextLabelModel.() -> Unit) = CommercializeAdServiceImpl.createICommercializeAdServicebyMonsterPlugin(false)
        .getSpan(context, AdTagParams(AdTagTextLabelModel().apply(model)))

    @Test
    fun theTagFollowsTheLabelModel() {
        val hollow = span { isAd = true; isRightStyle = true; isAdHollowText = true; labelName = "Ad" }
        assertTrue(hollow is AdHollowTagSpan && hollow.isAdHollowText)
        assertTrue(span { isAd = true } is DrawableTagSpan)
        val text = span { adMoreTextual = "Learn more" }
        assertTrue(text is AdTextTagSpan)
        val paint = Paint().apply { textSize = 20f }
        assertTrue(text!!.getSize(paint, "", 0, 0, null) > paint.measureText("Learn more"))
        assertNull(factory.createSpan(context, object : AdParams { override fun getAdType() = 1 }))
    }
}
