/*
 * Checks the similar-ads flow. `request()` registers a `Recorder` under the aweme id, schedules a
 * "slide" request through `SimilarAdvertScheduler` against the local backend, and waits on the
 * recorder's latch. The ad group decides the backend's answer: "game" returns three ads, while
 * "car" returns two, which is reported as an error. Further tests cover how the ad status gates
 * similar ads against multi-material ads, and how a click on a `SimilarAdView` passes the whole
 * list and the chosen ad to the dependency set on `SimilarAdDependencyHolder`.
 */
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import com.google.gson.Gson
import com.ss.android.common.applog.AppLog
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.commercialize.depend.AdDependCallback
import com.ss.android.ugc.aweme.feed.model.Aweme
import org.robolectric.shadows.ShadowLooper
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Similar ads: a click on a card opens its ad with the whole list; after a slide the scheduler asks the API for the ad group's similar ads; fewer than three is an error. */
@RunWith(RobolectricTestRunner::class)
class SimilarAdRequestTest {
    /**
     * The latch is counted down by whichever callback runs first, so `await` returns on any
     * outcome. `ids` and `error` keep their empty defaults on the other paths.
     */
    private class Recorder : AdSimilarAdvertApi.RequestCallback {
        val done = CountDownLatch(1)
        var ids = emptyList<String>()
        var error = ""
        override fun onSuccess(data: SimilarAdResponse.SimilarAdResponseData) {
            // A null aweme list becomes an empty id list.
            ids = data.awemeList.orEmpty().map { it.aid }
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
        // The API holds callbacks only weakly. The recorder stays reachable because it is a local
        // here while `await` blocks, and it is returned afterwards.
        AdSimilarAdvertApi.callbacks[awemeId] = WeakReference(recorder)
        val rawAd = AwemeRawAd().apply { getAdStatus = 1; recommendExtra = group }
        SimilarAdvertScheduler.scheduleRequest(rawAd, true, awemeId, 40)
        assertEquals("slide", SimilarAdvertScheduler.currentTag)
        // Runs the scheduled main-looper tasks so the request is sent; `await` then waits up to
        // ten seconds, and false fails the test.
        ShadowLooper.idleMainLooper()
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS))
        return recorder
    }

    @Test
    fun aSlideRequestsTheGroupsSimilarAds() {
        val recorder = request("game", "1")
        assertEquals(listOf("9101", "9102", "9103"), recorder.ids)
        // The response's log data is stored under "similar-game-slide", which joins the group and
        // the "slide" tag, with the same impression id.
        assertEquals("similar-game-slide", LogPbManager.getInstance().getLogPb("similar-game-slide").imprId)
    }

    @Test
    fun fewerThanThreeAdsIsAnError() {
        // Example: the "car" group serves two ads, so the error message is "count_2_less_than_3".
        assertEquals("count_2_less_than_3", request("car", "2").error)
    }

    @Test
    fun theAdStatusPicksSimilarAdsOrMoreMaterials() {
        val similar = AwemeRawAd().apply { getAdStatus = 1 }
        val material = AwemeRawAd().apply { getAdStatus = 2 }
        // Status 1 qualifies for similar ads and status 2 does not. Status 2 qualifies for
        // multi-material only when the second argument is true, not null.
        assertTrue(SimilarAdvertScheduler.isEligibleForSimilar(similar, true))
        assertFalse(SimilarAdvertScheduler.isEligibleForSimilar(material, true))
        assertTrue(MultiMaterialGate.isEligibleForMultiMaterial(material, true))
        assertFalse(MultiMaterialGate.isEligibleForMultiMaterial(material, null))
    }

    @Test
    fun aClickOpensTheAdWithTheWholeList() {
        // Gson builds two Awemes whose aid and creative id are both 9101 or 9102.
        val awemes = listOf("9101", "9102").map { Gson().fromJson("""{"aweme_id":"$it","raw_ad_data":{"creative_id":$it}}""", Aweme::class.java) }
        var loaded: List<Any?>? = null
        var opened = ""
        SimilarAdDependencyHolder.setDependency(object : AdDependCallback {
            override fun getAdPosition(aweme: Aweme, context: android.content.Context?) = 0
            override fun parseAdError(e: Exception?): Int? = null
            override fun <T, K> registerAdLoader(detailList: BaseListModel<T, K>?) { loaded = detailList?.items }
            override fun onAdViewEvent(context: android.content.Context, aweme: Aweme?, videoView: android.view.View?, value: Boolean, time: Int, event: String) {
                opened = "${aweme?.aid} $time $event"
            }
            override fun getAdRetryCount() = 0
        })
        val view = SimilarAdView(RuntimeEnvironment.getApplication()).apply {
            // Position 1 picks 9102, and `adStatus` and `title` are passed on as the time and
            // event.
            items = awemes; position = 1; adStatus = 2; title = "More games"
        }
        view.performClick()
        SimilarAdDependencyHolder.setDependency(null)
        assertEquals(awemes, loaded)
        // Trace: aid 9102, time 2 and event "More games" give "9102 2 More games".
        assertEquals("9102 2 More games", opened)
        // The click is also logged as an "otherclick" entry with refer "additional_ads" and the
        // clicked aid as its value.
        assertTrue(ShadowLog.getLogsForTag(AppLog.TAG).any { it.msg.startsWith("otherclick ") && it.msg.contains("refer=additional_ads") && it.msg.contains("value=9102") })
    }
}
