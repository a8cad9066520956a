/*
 * Exercises the host services that the e-commerce SDK reaches through NavigatorHolder,
 * AdInfoHolder and AdPreviewUrlHelper. Navigation resolves aweme routes to the app's activities
 * and returns to the main page. Ad info and preview URLs draw on the shared
 * LatestRecommendFeedAdManager entrance, which the @After hook clears so no test sees another
 * test's ad.
 */
package com.ss.android.ugc.aweme.commerce.sdk.hostimpl

import android.content.Intent
import android.net.Uri
import com.bytedance.android.ec.core.services.AdInfoHolder
import com.bytedance.android.ec.core.services.NavigatorHolder
import com.ss.android.ugc.aweme.ad.feed.LatestRecommendFeedAdManager
import com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.GalleryActivity
import com.ss.android.ugc.aweme.commerce.sdk.preview.AdPreviewUrlHelper
import com.ss.android.ugc.aweme.main.MainActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The e-commerce SDK's navigation and ad info, through the host services that the app's start registers. */
@RunWith(RobolectricTestRunner::class)
class ECHostNavigationTest {
    @After
    fun clearEntrance() {
        // The entrance is a field on a shared instance. Clearing it keeps the null check in
        // adInfoComesFromTheLatestFeedAdEntrance valid, whatever ran before it.
        LatestRecommendFeedAdManager.ins.entrance = null
    }

    @Test
    fun sdkOpensRoutesAndGoesBackToTheMainPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // openUrl only starts an intent. Resolving that intent against the package manager shows
        // which activity the route reaches.
        NavigatorHolder.openUrl(activity, "aweme://commerce_gallery?urls=" + Uri.encode("https://img.example/1.png"))
        val gallery = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, activity.packageManager.resolveActivity(gallery, 0)!!.activityInfo.name)
        // openMain starts MainActivity again and finishes the calling activity.
        NavigatorHolder.navigator.openMain(activity)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun adInfoComesFromTheLatestFeedAdEntrance() {
        // With no entrance set the model is null. Once an entrance is set, the model's cid and log
        // extra are taken from it.
        assertNull(AdInfoHolder.getModel())
        LatestRecommendFeedAdManager.ins.entrance = LatestRecommendFeedAdManager.Entrance(77L, 77L, "{\"req\":1}")
        val info = AdInfoHolder.getModel()!!
        assertEquals(77L, info.cid)
        assertEquals("{\"req\":1}", info.logExtra)
    }

    @Test
    fun previewUrlCarriesTheAdAndKeepsGivenEntranceInfo() {
        // The ad info's cid, and its ad_extra_data with source_page, end up JSON-encoded in the
        // adinfojson query parameter, with has_adinfojson set to 1.
        val ad = AdPreviewUrlHelper.createAdInfo(5L, "le", "{\"a\":1}", 9L)
        val url = Uri.parse(AdPreviewUrlHelper.buildPreviewUrl("https://goods.example/p?id=1", ad, "feed"))
        assertEquals("1", url.getQueryParameter("has_adinfojson"))
        val adInfo = JSONObject(url.getQueryParameter("adinfojson")!!)
        assertEquals(5L, adInfo.getLong("cid"))
        assertEquals("feed", JSONObject(adInfo.getString("ad_extra_data")).getString("source_page"))
        // An ad info whose fields are all null adds nothing, so the url comes back unchanged.
        assertEquals("https://goods.example/p?id=1", AdPreviewUrlHelper.buildPreviewUrl("https://goods.example/p?id=1", AdPreviewUrlHelper.createAdInfo(null, null, null, null)))
        // When the url already has entrance_info, its keys are kept and the feed entrance's log
        // extra is added as log_extra, even with a null ad.
        LatestRecommendFeedAdManager.ins.entrance = LatestRecommendFeedAdManager.Entrance(8L, 8L, "feed_le")
        val withEntrance = Uri.parse(AdPreviewUrlHelper.buildPreviewUrl("https://goods.example/p?entrance_info=" + Uri.encode("{\"creative_id\":\"3\"}"), null))
        val entrance = JSONObject(withEntrance.getQueryParameter("entrance_info")!!)
        assertEquals("3", entrance.getString("creative_id"))
        assertEquals("feed_le", entrance.getString("log_extra"))
    }
}
