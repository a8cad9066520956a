package com.ss.android.ugc.aweme.feed.model

import com.google.gson.annotations.SerializedName

/** Where the linked object stands in one video frame: its box's centre, as parts of the texture. */
class BoxData(
    @SerializedName("timestamp_ms") val timestampMS: Int = 0,
    @SerializedName("box") val box: Box? = null
) {
    class Box(
        @SerializedName("center_x") val centerX: Float = 0f,
        @SerializedName("center_y") val centerY: Float = 0f
    )
}
