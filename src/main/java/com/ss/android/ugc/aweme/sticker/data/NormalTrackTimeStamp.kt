package com.ss.android.ugc.aweme.sticker.data

import com.google.gson.annotations.SerializedName

/**
 * Where a sticker is over a span of its video's time: its centre (x, y) and size as fractions of
 * the video view, its rotation in degrees, and the span (ms; an end of 0 or less lasts to the end).
 */
class NormalTrackTimeStamp {
    @SerializedName("x")
    var x: Float = 0f

    @SerializedName("y")
    var y: Float = 0f

    @SerializedName("w")
    var width: Float = 0f

    @SerializedName("h")
    var height: Float = 0f

    @SerializedName("r")
    var rotation: Float = 0f

    @SerializedName("start_time")
    var startTime: Long = 0

    @SerializedName("end_time")
    var endTime: Long = 0
}
