package com.ss.android.ugc.aweme.ad.preload

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.ss.android.ugc.aweme.newfollow.ui.FollowFeedActivity
import com.ss.android.ugc.aweme.search.SearchTestSupport
import com.ss.android.ugc.aweme.utils.GeckoUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A feed page's ads have their landing pages preloaded through the ad hub's helper, until Gecko cleans them. */
@RunWith(RobolectricTestRunner::class)
class FeedAdPreloadTest {
    private val service = AdLandPagePreloadServiceImpl.createIAdLandPagePreloadServicebyMonsterPlugin(false)!!

    @Test
    fun theFollowFeedPreloadsItsAdsPackageAndTheDefaultChannelsUntilCleaned() {
        SearchTestSupport.startBackend()
        GeckoUtils.initWithVersion("1.0")
        // Runs the main-looper tasks posted by the Gecko init before the activity starts.
        shadowOf(Looper.getMainLooper()).idle()
        Robolectric.buildActivity(FollowFeedActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("aweme://follow_feed"))).setup()
        val client = GeckoUtils.provideServiceFor(service.getPreloadGeckoAccessKey("feed"))
        // Recomputed on every call, this flattens every check made so far into one list of
        // channels.
        val checked = { client.checks.flatMap { it.toList() } }
        // Waits up to 300 rounds of 10 ms plus looper idling. On timeout the loop ends quietly and
        // the assertion below reports the list.
        for (i in 0 until 300) {
            if (checked().contains("ad_landing_common")) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // the ad's offline package (site 909), then the settings' default channel
        assertTrue(checked().toString(), checked().indexOf("site_909") in 0 until checked().lastIndexOf("ad_landing_common"))
        val helper = service.getPreloadAdWebHelper()
        assertEquals(0, helper.getPreloadStatus("site_909"))
        assertEquals(9009L, PreloadManager.downloadMsgMap["site_909"]!!.creativeId)

        // The channel set up by the feed is expected to go from status 0 to -1 once cleaned.
        client.cleanPackage("site_909")
        assertEquals(-1, helper.getPreloadStatus("site_909"))
    }
}
