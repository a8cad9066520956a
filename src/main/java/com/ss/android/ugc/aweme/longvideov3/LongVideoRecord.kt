package com.ss.android.ugc.aweme.longvideov3

import com.google.gson.annotations.SerializedName

/** Where a long video was watched last: when, and the episode's place (its log position). */
data class LongVideoRecord(
    @SerializedName("record_time") val recordTime: Long,
    @SerializedName("log_pb") val logPb: Int
)
