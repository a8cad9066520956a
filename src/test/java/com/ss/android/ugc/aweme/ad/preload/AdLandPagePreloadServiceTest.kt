/*
 * Checks the preload service's web helper. `preloadAwemeList` sends each ad's channels to the
 * Gecko client for that ad's access key: "site_" plus the site id for an ad with preloadWeb 4 and
 * PreloadData, or the gecko channels of a Lynx ad's native site config. It also records download
 * info for each channel in `PreloadManager`. The second test marks a package as preloaded and
 * expects that cleaning it through the Gecko client resets its status.
 */
package com.ss.android.ugc.aweme.ad.preload

import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.feed.model.NativeSiteConfig
import com.ss.android.ugc.aweme.feed.model.PreloadData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feed's ads preload their landing pages: an offline package by its site, or a Lynx page's channels. */
@RunWith(RobolectricTestRunner::class)
class AdLandPagePreloadServiceTest {
    /**
     * The `!!` fails when the test instance is built if the factory returns null.
     */
    private val service = AdLandPagePreloadServiceImpl.createIAdLandPagePreloadServicebyMonsterPlugin(false)!!

    /**
     * `init` runs after the defaults, so it can add or override fields.
     */
    private fun ad(preload: Int, init: AwemeRawAd.() -> Unit) = Aweme().apply {
        isAd = true
        awemeRawAd = AwemeRawAd().apply { creativeId = 3L; logExtra = "lx"; preloadWeb = preload; init() }
    }

    @Test
    fun preloadsTheOfflinePackageOrTheLynxChannelsOfEachAd() {
        // Gecko is initialised before preloading, so clients exist for the access keys.
        com.ss.android.ugc.aweme.utils.GeckoUtils.initWithVersion("1.0")
        service.getPreloadAdWebHelper().preloadAwemeList(listOf(
            ad(4) { preloadData = PreloadData().apply { siteId = "77" } },
            ad(9) { nativeSiteConfig = NativeSiteConfig().apply { geckoChannel = mutableListOf("lynx_a", "lynx_b") } }))

        val feedChecks = PreloadManager.getGeckoClient(service.getPreloadGeckoAccessKey("feed"))!!.checks
        assertEquals(listOf("site_77"), feedChecks.last().toList())
        // The channel maps back to this ad's creative id 3, to the land page type 4 (its
        // preloadWeb value) and to the scene "feed".
        assertEquals(3L, PreloadManager.downloadMsgMap["site_77"]!!.creativeId)
        assertEquals(4, service.getLandPageTypeByChannel("site_77"))
        assertEquals("feed", service.getLandPageSceneByChannel("site_77"))
        val lynxChecks = PreloadManager.getGeckoClient(service.getPreloadGeckoAccessKey("lynx_feed"))!!.checks
        // The Lynx channels may arrive over several check calls, so the calls are flattened before
        // comparing.
        assertEquals(listOf("lynx_a", "lynx_b"), lynxChecks.flatMap { it.toList() })
    }

    @Test
    fun aCleanedPackageIsNoLongerPreloaded() {
        val helper = service.getPreloadAdWebHelper()
        helper.markPreloaded("site_9")
        // `markPreloaded` gives status 1; after `cleanPackage` the same channel reads -1.
        assertEquals(1, helper.getPreloadStatus("site_9"))
        com.ss.android.ugc.aweme.utils.GeckoUtils.initWithVersion("1.0")
        // Runs the tasks posted by the init before the client is taken.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val client = com.ss.android.ugc.aweme.utils.GeckoUtils.getClient()
        client.cleanPackage("site_9")
        assertEquals(-1, helper.getPreloadStatus("site_9"))
    }
}
