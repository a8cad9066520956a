/*
 * Checks which view holder and view the comment ad services build from a `CommentAdInfo`,
 * depending on its button style and background type. It then checks that binding fills in the
 * title, and where a click goes: to a started activity carrying the landing URL, or to the click
 * handler set on the info, in which case no activity starts. The `info()` builder supplies the
 * same ad Aweme each time; only the styles change.
 */
package com.ss.android.ugc.aweme.ad.comment

import com.ss.android.ugc.aweme.ad.comment.listener.CommentAdClickHandler
import com.ss.android.ugc.aweme.ad.comment.vh.AdCommentViewHolder
import com.ss.android.ugc.aweme.ad.comment.vh.CommonCommentAdViewHolder
import com.ss.android.ugc.aweme.ad.comment.vh.NewCommonCommentAdViewHolder
import com.ss.android.ugc.aweme.ad.comment.vh.NewSpecialCommentAdViewHolder
import com.ss.android.ugc.aweme.ad.comment.view.AdCommentItemView
import com.ss.android.ugc.aweme.ad.comment.view.AdCommentView
import com.ss.android.ugc.aweme.commercialize.model.CommerceTagInfo
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The comment list's ad cells, as the comment ad services make them for the comment list's ad info. */
@RunWith(RobolectricTestRunner::class)
class CommentAdServicesTest {
    /**
     * The application context is used for every holder, and its shadow is used to read the
     * activities those holders start.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds an ad Aweme with creative id 3, type "web" and a landing URL, plus a tag titled "Shoe
     * shop". `backgroundType` defaults to 0.
     */
    private fun info(buttonStyle: Int, backgroundType: Int = 0) = CommentAdInfo().apply {
        aweme = Aweme().apply {
            isAd = true
            awemeRawAd = AwemeRawAd().apply { creativeId = 3L; type = "web"; webUrl = "https://land.example/3" }
        }
        adInfo = CommerceTagInfo().apply {
            title = "Shoe shop"
            this.buttonStyle = buttonStyle
            this.backgroundType = backgroundType
        }
    }

    @Test
    fun theStyledCellFollowsTheButtonStyleAndItsButtonOpensTheAd() {
        val service = StyledCommentAdServiceImpl()
        // Button style 1 with background type 1 gives the new common holder, whose view is filled.
        // Style 2 gives the special holder and style 3 the common one.
        val filled = service.createViewHolder(app, info(1, 1)) as NewCommonCommentAdViewHolder
        assertTrue((filled.adView as NewCommonCommentView).filled)
        assertTrue(service.createViewHolder(app, info(2)) is NewSpecialCommentAdViewHolder)
        assertTrue(service.createViewHolder(app, info(3)) is CommonCommentAdViewHolder)

        // A fresh info with background type 0 binds into the holder that was built for background
        // type 1, so binding does not require the info that built the holder.
        val info = info(1)
        filled.bind(app, info)
        assertEquals("Shoe shop", filled.adView.titleView.text.toString())
        // The click is expected to start an activity whose intent data carries the landing URL in
        // its "url" query parameter.
        filled.adView.actionView.performClick()
        assertEquals("https://land.example/3", shadowOf(app).nextStartedActivity.data!!.getQueryParameter("url"))
    }

    @Test
    fun theListsHandlerTakesATapOnTheAdCellWithItsLabel() {
        val taps = mutableListOf<String>()
        val info = info(0).apply {
            label = "Sponsored"
            clickHandler = object : CommentAdClickHandler {
                override fun onAdClick(info: CommentAdInfo, refer: String) { taps += refer }
            }
        }
        val holder = CommentAdServiceImpl().createViewHolder(app, info) as AdCommentViewHolder
        assertTrue(holder.adView is AdCommentView)
        assertEquals("Sponsored", holder.adView.labelView.text.toString())
        holder.bind(app, info)
        holder.adView.titleView.performClick()
        assertEquals(listOf("title"), taps)
        assertNull(shadowOf(app).nextStartedActivity)

        // For the same info, `CommentViewAdServiceImpl` builds an `AdCommentItemView` rather than
        // an `AdCommentView`.
        assertTrue((CommentViewAdServiceImpl().createViewHolder(app, info) as AdCommentViewHolder).adView is AdCommentItemView)
        // A plain `AdParams` of type 6 that is not a `CommentAdInfo` yields no holder.
        assertNull(CommentAdServiceImpl().createViewHolder(app, object : AdParams { override fun getAdType() = 6 }))
    }
}
