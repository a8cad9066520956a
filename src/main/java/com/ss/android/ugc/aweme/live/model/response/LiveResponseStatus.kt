/*
 * Gson holder for a nullable integer read from the response_status key.
 */
package com.ss.android.ugc.aweme.live.model.response

import com.google.gson.annotations.SerializedName

class LiveResponseStatus {
    @JvmField
    @SerializedName("response_status")
    var responseStatus: Int? = null
}
