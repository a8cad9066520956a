package com.ss.android.ugc.aweme.ad.preload

import com.bytedance.ies.abmock.ABTestManager
import com.bytedance.ies.abmock.annotations.ABKey

/** The AB experiment ad_lynx_land_page_preload_optimize: a Lynx landing page's channels preload in one batch. */
@ABKey(a = "ad_lynx_land_page_preload_optimize")
object AdLynxLandPagePreloadOptimize {
    @JvmStatic
    fun get(): Boolean = ABTestManager.getInstance().getBooleanValue(AdLynxLandPagePreloadOptimize::class.java, true,
        "ad_lynx_land_page_preload_optimize", 0, false)
}
