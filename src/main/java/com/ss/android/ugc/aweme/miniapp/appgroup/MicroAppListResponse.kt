/*
 * Gson model for one page of micro apps, adding cursor, has_more and the app list to BaseResponse,
 * whose error_code GroupListLoadCallback checks.
 */
package com.ss.android.ugc.aweme.miniapp.appgroup

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.miniapp_api.model.MicroAppInfo

class MicroAppListResponse : BaseResponse() {
    @JvmField
    @SerializedName("cursor")
    var cursor: Int? = 0

    /**
     * Stays null when the key is absent, which CollectedMicroAppModel reads as more pages.
     */
    @JvmField
    @SerializedName("has_more")
    var hasMore: Boolean? = null

    @JvmField
    @SerializedName("micro_app_info")
    var microAppInfos: List<MicroAppInfo>? = null

}
