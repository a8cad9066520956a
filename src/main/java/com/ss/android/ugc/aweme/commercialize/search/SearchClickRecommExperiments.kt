package com.ss.android.ugc.aweme.commercialize.search

import com.bytedance.ies.abmock.ABTestManager
import com.bytedance.ies.abmock.annotations.ABKey

/** The AB experiment ad_search_click_recomm: an ad video's card shows related searches too (off unless set). */
@ABKey(a = "ad_search_click_recomm")
object AdSearchClickRecommExperiment {
    @JvmStatic
    fun get(): Boolean = ABTestManager.getInstance().getBooleanValue(AdSearchClickRecommExperiment::class.java, true,
        "ad_search_click_recomm", 31744, false)
}

/** The AB experiment normal_search_click_recomm: a video's card shows related searches (on unless set). */
@ABKey(a = "normal_search_click_recomm")
object NormalSearchClickRecommExperiment {
    @JvmStatic
    fun get(): Boolean = ABTestManager.getInstance().getBooleanValue(NormalSearchClickRecommExperiment::class.java, true,
        "normal_search_click_recomm", 31744, true)
}
