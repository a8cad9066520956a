package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.TagFlowLayout
import com.ss.android.ugc.aweme.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The goods preview page, opened by its route from the app's start. */
@RunWith(RobolectricTestRunner::class)
class GoodsPreviewPageTest {
    private fun open(promotion: String): PreviewActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)
            .setData(Uri.parse("aweme://goods_preview?creative_id=12&log_extra=le&promotion=" + Uri.encode(promotion)))).setup().get()
        return Robolectric.buildActivity(PreviewActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * Every child of the layout is cast to TextView, so any other child fails the test.
     */
    private fun tags(activity: PreviewActivity, id: Int): List<String> {
        val layout = activity.headerView.findViewById<TagFlowLayout>(id)
        return (0 until layout.childCount).map { (layout.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun goodsShowTheirTagsAndTheMarketFloorOpensWithItsEntrance() {
        val activity = open("{\"promotion_id\":\"p1\",\"consumer_comment\":[\"Fits well\",\"Soft\"]," +
            "\"specs\":[{\"tag_name\":\"Red\",\"count\":3}],\"labels\":[\"Free shipping\"]," +
            "\"market_floor\":{\"url\":\"aweme://commerce_gallery?urls=x\"}}")
        assertEquals(listOf("Fits well", "Soft"), tags(activity, R.id.chq))
        // A spec shows its tag_name followed by its count in brackets: Red with count 3 becomes
        // Red(3).
        assertEquals(listOf("Red(3)"), tags(activity, R.id.fn5))
        assertEquals(listOf("Free shipping"), tags(activity, R.id.il0))
        // The creative_id and log_extra in the route make the page count as an ad.
        assertTrue(activity.isAd)
        val floor = activity.headerView.findViewById<View>(R.id.preview_market_floor)
        assertEquals(View.VISIBLE, floor.visibility)
        // The market floor is shown when the promotion has one. Clicking it opens its url with
        // entrance_location set to fullscreen_card.
        floor.performClick()
        assertEquals("fullscreen_card", shadowOf(activity).nextStartedActivity.data!!.getQueryParameter("entrance_location"))
    }

    @Test
    fun goodsWithoutAnIdCloseWithANotice() {
        val activity = open("{}")
        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.an8), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyPromotionClosesWithANotice() {
        // An empty string, not even {}, ends the same way as a promotion with no id.
        val activity = open("")
        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.an8), ShadowToast.getTextOfLatestToast())
    }
}
