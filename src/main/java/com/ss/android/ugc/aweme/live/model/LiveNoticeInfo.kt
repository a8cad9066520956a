/*
 * Gson-mapped response body carrying two optional strings, read from the payToast and horseLight
 * JSON keys.
 */
package com.ss.android.ugc.aweme.live.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

class LiveNoticeInfo : BaseResponse() {

    @JvmField
    @SerializedName("payToast")
    var payToast: String? = null

    @JvmField
    @SerializedName("horseLight")
    var horseLight: String? = null

}
