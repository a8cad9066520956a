/*
 * Checks whether an ad may request multi-material recommendations. The checks mirror
 * isEligibleForSimilar, but ad status must be 2.
 */
package com.ss.android.ugc.aweme.ad.similaradvert.multimaterialadvert

import com.ss.android.ugc.aweme.commercialize.CommerceDependencyProvider
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import java.util.concurrent.ConcurrentSkipListSet

/**
 * 多素材广告的请求条件与事件记录
 */
object MultiMaterialGate {
    @JvmStatic
    fun isEligibleForMultiMaterial(ad: AwemeRawAd?, b: Boolean?): Boolean {
        val pureModeService = CommerceDependencyProvider.getDependService()
        if (pureModeService?.pureMode == true) {
            eventLog.add("pure_mode")
            return false
        }
        if (b != true) {
            return false
        }
        return ad?.getGetAdStatus() == 2
    }

    /**
     * Its markers are shared with AdMultiMaterialWidget, which clears request_in_air on every
     * result.
     */
    val eventLog = ConcurrentSkipListSet<String>()

    private var lastRequestTime = 0L
}
