/*
 * Gson model that maps the JSON keys features and disable_toast onto mutable properties.
 */
package com.bytedance.android.xr.feature

import com.google.gson.annotations.SerializedName

data class Feature(
    @SerializedName("features") var features: Long,
    @SerializedName("disable_toast") var disable_toast: String

) {
}
