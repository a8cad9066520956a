package com.ss.android.ugc.aweme.miniapp.appgroup

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/** The answer to collecting or uncollecting a mini app: its id and whether it is collected now. */
class CollectedAppStatus : BaseResponse() {
    @JvmField
    @SerializedName("app_id")
    var appId: String? = null

    @JvmField
    @SerializedName("is_collected")
    var isCollected: Boolean = false
}
