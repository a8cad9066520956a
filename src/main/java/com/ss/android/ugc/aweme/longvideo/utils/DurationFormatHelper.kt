package com.ss.android.ugc.aweme.longvideo.utils

import java.util.Locale

/** A video's length for its cover: milliseconds to whole seconds, shown as m:ss or h:mm:ss. */
object DurationFormatHelper {
    @JvmStatic
    fun parse(durationMs: Int): Int = durationMs / 1000

    @JvmStatic
    fun format(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format(Locale.US, "%d:%02d", minutes, secs)
        }
    }
}
