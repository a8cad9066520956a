/*
 * Gson wrapper whose only field takes the list under key config.
 */
package com.ss.android.ugc.aweme.live_ad.data

import com.google.gson.annotations.SerializedName

class LiveAdConfig {
    @SerializedName("config")
    var configs: List<LiveAdConfig2>? = null
}
