/*
 * Registers an activity for the shopapp scheme with Robolectric's package manager, clicks an ad
 * whose open URL uses that scheme, and inspects the intent the app starts. The test expects the
 * __back_url__ placeholder in the link to be replaced by the app's own back route, and the ad's
 * aid to be added as source_aid.
 */
package com.ss.android.ugc.aweme.commercialize.depend

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.ss.android.ugc.aweme.commercialize.utils.AdClickHelper
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An ad click's deep link into another app goes through the app's jump depend: it gets its back URL and the ad's video. */
@RunWith(RobolectricTestRunner::class)
class AdJumpHandlerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aClickOpensTheAdsAppWithTheBackUrlAndTheAdsVideo() {
        val link = "shopapp://item/3?back=__back_url__"
        val shop = ComponentName("com.example.shop", "Item")
        // Without an activity that resolves the shopapp scheme, the package manager would find no
        // target for the link.
        shadowOf(app.packageManager).addActivityIfNotPresent(shop)
        shadowOf(app.packageManager).addIntentFilterForActivity(shop, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("shopapp")
        })
        val ad = Aweme().apply {
            aid = "6001"
            isAd = true
            awemeRawAd = AwemeRawAd().apply { creativeId = 9L; type = "web"; openUrl = link; webUrl = "https://land.example/9" }
        }
        assertTrue(AdClickHelper.handleAdClick(app, ad, null, 1) { })
        // The started intent's data is the rewritten deep link; its back parameter holds the back
        // URL once decoded.
        val opened = shadowOf(app).nextStartedActivity.data!!
        assertEquals("shopapp", opened.scheme)
        assertEquals("aweme://ad/back?tag=result_ad", opened.getQueryParameter("back"))
        assertEquals("6001", opened.getQueryParameter("source_aid"))
    }
}
