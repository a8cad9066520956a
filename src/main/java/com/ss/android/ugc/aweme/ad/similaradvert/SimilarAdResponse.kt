/*
 * Gson model for the similar-ad reply, carrying the Aweme list under data and the log_pb block.
 */
package com.ss.android.ugc.aweme.ad.similaradvert

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.app.api.BaseApiResponse2
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean

class SimilarAdResponse : BaseApiResponse2 {
    @JvmField
    @SerializedName("data")
    val data: SimilarAdResponseData? = null

    @JvmField
    @SerializedName("log_pb")
    var logPb: LogPbBean? = null

    var requestId: String? = null
        get() {
            if (field?.isNotEmpty() == true) {
                return field
            }
            if (logPb?.imprId?.isNotEmpty() == true) {
                return logPb?.imprId
            }
            return null
        }

    class SimilarAdResponseData {
        @JvmField
        @SerializedName("aweme_list")
        val awemeList: MutableList<Aweme>? = null
    }
}
