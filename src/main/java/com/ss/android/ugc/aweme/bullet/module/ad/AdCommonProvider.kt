package com.ss.android.ugc.aweme.bullet.module.ad

import com.bytedance.ies.bullet.core.params.UriProvider

/** An ad landing page's common parameters, read from its Uri or Bundle: the ad's id. */
class AdCommonProvider : UriProvider() {
    private val adIdParam = param("ad_id", String::class.java)

    val adId: String?
        get() = adIdParam.value
}
