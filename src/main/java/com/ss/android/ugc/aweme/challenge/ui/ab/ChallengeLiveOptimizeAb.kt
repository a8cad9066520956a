package com.ss.android.ugc.aweme.challenge.ui.ab

import com.bytedance.ies.abmock.ABTestManager
import com.bytedance.ies.abmock.annotations.ABKey

/** The AB experiment challenge_live_optimize: a live cell's click goes to the list's video handler. */
@ABKey(a = "challenge_live_optimize")
object ChallengeLiveOptimizeAb {
    fun isEnable(): Boolean =
        ABTestManager.getInstance().getBooleanValue(ChallengeLiveOptimizeAb::class.java, true, "challenge_live_optimize", 0, false)
}
