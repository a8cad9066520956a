package com.ss.android.ugc.commercialize.base_runtime.log

import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.json.JSONObject

/** The extra JSON that an ad event carries. */
object AdEventJson {
    /** The ad's log extra, marked as an ad event. */
    class AdJsonBuilder {
        private var ad: AwemeRawAd? = null

        fun setAd(ad: AwemeRawAd?) = apply { this.ad = ad }

        fun build(): JSONObject = JSONObject().put("log_extra", ad?.logExtra ?: "").put("is_ad_event", "1")
    }
}
