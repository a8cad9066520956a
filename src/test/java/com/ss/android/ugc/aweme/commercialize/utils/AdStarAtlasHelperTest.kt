/*
 * Checks AdStarAtlasHelper in two ways. The first is the tag label it gives for a star-atlas flag
 * value. The second is that repeated requestSplashAfterPrivacyAgree calls reach the splash manager
 * in the static SplashAdManagerHolder only once. tearDown clears that holder so the counting
 * manager does not outlive the test.
 */
package com.ss.android.ugc.aweme.commercialize.utils

import com.ss.android.ugc.aweme.splash.SplashAdManagerHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A star-atlas video's tag, and the splash ad asked for once after the privacy policy is agreed to. */
@RunWith(RobolectricTestRunner::class)
class AdStarAtlasHelperTest {
    @After
    fun tearDown() {
        SplashAdManagerHolder.splashAdManager = null
    }

    @Test
    fun tagsStarAtlasVideosAndRequestsTheSplashOnce() {
        val helper = AdStarAtlasHelper()
        // Flag 1 gives the Sponsored label and 0 gives an empty one.
        assertEquals("Sponsored", helper.getStarAtlasTagLabel(1))
        assertEquals("", helper.getStarAtlasTagLabel(0))

        var requests = 0
        SplashAdManagerHolder.splashAdManager = object : SplashAdManagerHolder.SplashAdManager {
            override fun requestSplashAd() { requests++ }
        }
        // Two calls on the same helper yield a single request.
        helper.requestSplashAfterPrivacyAgree()
        helper.requestSplashAfterPrivacyAgree()
        assertEquals(1, requests)
    }
}
