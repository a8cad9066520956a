/*
 * Result of checkSensitiveTitle; hit is read from JSON key hit and defaults to false.
 */
package com.bytedance.android.livehostapi.business.depend.livead.a

import com.google.gson.annotations.SerializedName

class SensitiveTitleResult : BaseResponse2() {
    @JvmField
    @SerializedName("hit")
    var hit: Boolean = false
}
