package com.ss.android.ugc.aweme.ad.similaradvert

import com.ss.android.ugc.aweme.ad.similaradvert.adsimilaradvert.AdSimilarAdvertApi
import com.ss.android.ugc.aweme.ad.similaradvert.adsimilaradvert.SimilarAdvertScheduler
import com.ss.android.ugc.aweme.ad.similaradvert.multimaterialadvert.MultiMaterialGate
import com.ss.android.ugc.aweme.feed.LogPbManager
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Similar ads: after a slide the scheduler asks the API for the ad group's similar ads; fewer than three is an error. */
@RunWith(RobolectricTestRunner::class)
class SimilarAdRequestTest {
    private class Recorder : AdSimilarAdvertApi.RequestCallback {
        val done = CountDownLatch(1)
        var ids = emptyList<String>()
        var error = ""
        override fun onSuccess(data: SimilarAdResponse.SimilarAdResponseData?) {
            ids = data?.awemeList.orEmpty().map { it.aid }
            done.countDown()
        }
        override fun onCancel(errorMsg: String) = done.countDown()
        override fun onError(errorMsg: String, error: Exception) {
            this.error = errorMsg
            done.countDown()
        }
    }

    private fun request(group: String, awemeId: String): Recorder {
        localbackend.LocalBackend.start()
        val recorder = Recorder()
        AdSimilarAdvertApi.callbacks[awemeId] = WeakReference(recorder)
        val rawAd = AwemeRawAd().apply { getAdStatus = 1; recommendExtra = group }
        SimilarAdvertScheduler.scheduleRequest(rawAd, true, awemeId, 40)
        assertEquals("slide", SimilarAdvertScheduler.currentTag)
        ShadowLooper.idleMainLooper()
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS))
        return recorder
    }

    @Test
    fun aSlideRequestsTheGroupsSimilarAds() {
        val recorder = request("game", "1")
        assertEquals(listOf("9101", "9102", "9103"), recorder.ids)
        assertEquals("similar-game-slide", LogPbManager.getInstance().getLogPb("similar-game-slide").imprId)
    }

    @Test
    fun fewerThanThreeAdsIsAnError() {
        assertEquals("count_2_less_than_3", request("car", "2").error)
    }

    @Test
    fun theAdStatusPicksSimilarAdsOrMoreMaterials() {
        val similar = AwemeRawAd().apply { getAdStatus = 1 }
        val material = AwemeRawAd().apply { getAdStatus = 2 }
        assertTrue(SimilarAdvertScheduler.isEligibleForSimilar(similar, true))
        assertFalse(SimilarAdvertScheduler.isEligibleForSimilar(material, true))
        assertTrue(MultiMaterialGate.isEligibleForMultiMaterial(material, true))
        assertFalse(MultiMaterialGate.isEligibleForMultiMaterial(material, null))
    }
}
