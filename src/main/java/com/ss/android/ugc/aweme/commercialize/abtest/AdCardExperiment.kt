package com.ss.android.ugc.aweme.commercialize.abtest

import com.bytedance.ies.abmock.ABTestManager
import com.bytedance.ies.abmock.annotations.ABKey

/** The AB experiment ad_card_new_version: a feed ad's half web page card comes from the new card factory. */
@ABKey(a = "ad_card_new_version")
object AdCardExperiment {
    @JvmStatic
    fun enableNewCardVersion(): Boolean = ABTestManager.getInstance().getBooleanValue(AdCardExperiment::class.java, true,
        "ad_card_new_version", 0, false)
}
