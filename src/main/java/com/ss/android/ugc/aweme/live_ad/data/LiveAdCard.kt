/*
 * Gson-mapped ad card read from JSON: each field takes the value under its serialized key. Keys
 * absent from the payload leave the declared defaults of null or 0. The fields are public JVM
 * fields, so Java code reads them without getters.
 */
package com.ss.android.ugc.aweme.live_ad.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

class LiveAdCard {
    @SerializedName("card_url")
    @JvmField
    var cardUrl: String? = null
    @SerializedName("show_seconds")
    @JvmField
    var showSeconds: Int = 0
    @SerializedName("show_duration")
    @JvmField
    var showDuration: Int = 0
    @SerializedName("creative_id")
    @JvmField
    var creativeId: Long = 0
    @SerializedName("log_extra")
    @JvmField
    var logExtra: String? = null
    @SerializedName("group_id")
    @JvmField
    var groupId: Long = 0
    @SerializedName("click_track_url_list")
    @JvmField
    var clickTrackUrls: com.bytedance.android.live.base.model.UrlModel? = null

    @SerializedName("card_data")
    @JsonAdapter(com.ss.android.ugc.aweme.live_ad.json.JsonStringAdapter::class)
    @JvmField
    var cardData: String? = null
}
