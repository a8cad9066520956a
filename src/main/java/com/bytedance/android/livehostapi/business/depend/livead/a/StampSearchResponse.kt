/*
 * Result of searchStamp; cells stays null when the response omits that key.
 */
package com.bytedance.android.livehostapi.business.depend.livead.a

import com.google.gson.annotations.SerializedName

class StampSearchResponse : BaseResponse2() {
    @JvmField
    @SerializedName("cells")
    var cells: List<StampCell>? = null
}
