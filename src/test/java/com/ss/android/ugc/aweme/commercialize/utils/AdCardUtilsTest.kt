/*
 * Calls AdCardUtils' static rules on ads built from a slot-to-card map. Slot "5" counts as a web
 * card only with type 13 and a non-empty URL. Slot "4" is removed only for type 1001. An ad with
 * no card 3 reports a duration of -1. An ad is a button ad once showButtonSeconds is set.
 * adjustBottomMargin sets a 48dp bottom margin, and 32dp more when the aweme has hot search info.
 */
package com.ss.android.ugc.aweme.commercialize.utils

import android.view.ViewGroup
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.feed.model.CardStruct
import com.ss.android.ugc.aweme.framework.utils.UIUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The feed ad cards' rules: which slot holds which card, the web card's URL, and the widgets' bottom margin. */
@RunWith(RobolectricTestRunner::class)
class AdCardUtilsTest {
    /**
     * Slot keys are strings, such as "4" or "5", mapped to their CardStruct.
     */
    private fun ad(vararg cards: Pair<String, CardStruct>) = Aweme().apply {
        isAd = true
        awemeRawAd = AwemeRawAd().apply { cardInfos = mutableMapOf(*cards) }
    }

    private fun card(type: Int, url: String? = null) = CardStruct().apply { cardType = type; cardUrl = url }

    @Test
    fun cardSlotsAndTheirTypes() {
        // An empty URL or a type other than 13 in slot "5" makes hasCard5Url false, as the next
        // two lines show.
        assertTrue(AdCardUtils.hasCard5Url(ad("5" to card(13, "https://example.com/c"))))
        assertFalse(AdCardUtils.hasCard5Url(ad("5" to card(13, ""))))
        assertFalse(AdCardUtils.hasCard5Url(ad("5" to card(12, "https://example.com/c"))))
        assertEquals(-1, AdCardUtils.getCard3ShowDuration(ad()))

        // removeCard4 leaves a type 9 card in place but deletes a type 1001 card from the map, so
        // slot "4" reads null afterwards.
        val kept = ad("4" to card(9))
        AdCardUtils.removeCard4(kept)
        assertTrue(AdCardUtils.isCard4Ad(kept))
        val removed = ad("4" to card(1001))
        AdCardUtils.removeCard4(removed)
        assertFalse(AdCardUtils.isCard4Ad(removed))
        assertNull(removed.awemeRawAd!!.cardInfos["4"])

        assertTrue(AdCardUtils.isButtonAd(ad().apply { awemeRawAd!!.showButtonSeconds = 3 }))
        assertFalse(AdCardUtils.isButtonAd(ad()))
    }

    @Test
    fun bottomMarginLiftsHotAndMixVideos() {
        val context = RuntimeEnvironment.getApplication()
        // The group is given MarginLayoutParams because the bottom margin is read from, and set
        // on, that type.
        val group = FrameLayout(context).apply { layoutParams = ViewGroup.MarginLayoutParams(10, 10) }
        AdCardUtils.adjustBottomMargin(context, ad(), group)
        // dip2Px converts 48dp to pixels for the current display.
        val base = UIUtils.dip2Px(context, 48f)
        assertEquals(base, (group.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)

        val hot = ad().apply { hotSearchInfo = mapOf("sentence" to "hot") }
        // The same group is reused, and the margin becomes 48dp plus 32dp rather than adding to
        // the earlier 48dp. The margin is set, not accumulated.
        AdCardUtils.adjustBottomMargin(context, hot, group)
        assertEquals(base + UIUtils.dip2Px(context, 32f), (group.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
    }
}
