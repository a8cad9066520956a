/*
 * Makes the profile ad bottom bar through the ad service created with
 * createICommercializeAdServicebyMonsterPlugin(false). bar attaches a ViewStub to a throwaway
 * parent, asks the service for the view, and binds the same params to it. The title shows the
 * aweme's desc on the raw ad's learn-more colour. It falls back to "Learn more" on a default
 * colour when there is no raw ad. The service returns null when the params have no stub.
 */
package com.ss.android.ugc.aweme.commercialize.profile

import android.graphics.drawable.GradientDrawable
import android.view.ViewStub
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.commercialize.profile.api.AdBottomParams
import com.ss.android.ugc.aweme.commercialize.profile.impl.AdBottomView
import com.ss.android.ugc.aweme.commercialize_x.service.CommercializeAdServiceImpl
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The profile ad bottom bar that the app's ad view service makes from its params. */
@RunWith(RobolectricTestRunner::class)
class AdBottomViewTest {
    private val context = RuntimeEnvironment.getApplication()
    private val service = CommercializeAdServiceImpl.createICommercializeAdServicebyMonsterPlugin(false)

    private fun bar(aweme: Aweme): AdBottomView {
        // A ViewStub can only inflate inside a ViewGroup parent, so it is added to a FrameLayout
        // that is used only as that parent.
        val stub = ViewStub(context).also { FrameLayout(context).addView(it) }
        val params = AdBottomParams(context, aweme, null, stub)
        // getView makes the bar; bindParams then fills it from the same params.
        return (service.getView(context, params) as AdBottomView).also { it.bindParams(params) }
    }

    @Test
    fun barShowsTheAdTitleOnTheAdColourOrLearnMore() {
        val ad = Aweme().apply {
            desc = "New phone, 20% off"
            awemeRawAd = AwemeRawAd().apply { learnMoreBgColor = "#FF00AA00" }
        }
        val titled = bar(ad).holderTitle()
        assertEquals("New phone, 20% off", titled.text.toString())
        // "#FF00AA00" is parsed into the title background's colour.
        assertEquals(0xFF00AA00.toInt(), (titled.background as GradientDrawable).color!!.defaultColor)

        val plain = bar(Aweme()).holderTitle()
        // An Aweme with no raw ad gets the fallback text and the default colour 0xFFFE2C55.
        assertEquals("Learn more", plain.text.toString())
        assertEquals(0xFFFE2C55.toInt(), (plain.background as GradientDrawable).color!!.defaultColor)
        // Without a stub the service makes no bar.
        assertNull(service.getView(context, AdBottomParams(context, ad, null, null)))
    }

    /**
     * Finds the title TextView inside the bar's inflated layout.
     */
    private fun AdBottomView.holderTitle() =
        layout.findViewById<android.widget.TextView>(com.ss.android.ugc.aweme.R.id.title)
}
