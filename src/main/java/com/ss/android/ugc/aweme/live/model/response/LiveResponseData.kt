package com.ss.android.ugc.aweme.live.model.response

import com.google.gson.annotations.SerializedName

/** The data of an appointment answer: status 1 when the live is now appointed. */
class LiveResponseData {
    @JvmField
    @SerializedName("status")
    var status: Int = 0
}
