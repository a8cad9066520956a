package com.ss.android.ugc.aweme.longvideo.helper

import com.ss.android.ugc.aweme.feed.model.Aweme

/** Checks about long videos: videos of a minute or more. */
object LongVideoUtils {
    private const val LONG_VIDEO_MIN_MS = 60_000

    @JvmStatic
    fun isLongVideo(aweme: Aweme?): Boolean = (aweme?.video?.duration ?: 0) >= LONG_VIDEO_MIN_MS
}
