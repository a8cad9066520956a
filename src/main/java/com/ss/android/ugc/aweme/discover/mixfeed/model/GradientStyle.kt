/*
 * Gson-mapped gradient: the start and center colors stay null when absent, and screens defaults to
 * 0.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GradientStyle : Serializable {

    @SerializedName("start_color")
    var startColor: String? = null

    @SerializedName("center_color")
    var centerColor: String? = null

    @SerializedName("screens")
    var screens: Int = 0

}
