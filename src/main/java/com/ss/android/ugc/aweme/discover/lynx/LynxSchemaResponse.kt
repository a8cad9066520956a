/*
 * Gson model that extends BaseResponse with a nullable field parsed from the data key.
 */
package com.ss.android.ugc.aweme.discover.lynx

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

class LynxSchemaResponse : BaseResponse() {
        @SerializedName("data") @JvmField var data: LynxSchemaData? = null
}
