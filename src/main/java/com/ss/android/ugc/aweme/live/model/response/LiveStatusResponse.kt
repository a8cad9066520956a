/*
 * Gson-mapped BaseResponse subclass whose data key holds a LiveResponseStatus, so callers read
 * data?.responseStatus.
 */
package com.ss.android.ugc.aweme.live.model.response

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

class LiveStatusResponse : BaseResponse() {
    @JvmField
    @SerializedName("data")
    var data: LiveResponseStatus? = null
}
