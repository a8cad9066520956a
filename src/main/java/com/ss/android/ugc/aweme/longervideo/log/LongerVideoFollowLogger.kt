package com.ss.android.ugc.aweme.longervideo.log

import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger

/** The long-video detail page's load events. */
object LongerVideoFollowLogger {
    /** The related videos loaded (status 1) or not (0), after duration ms. */
    @JvmStatic
    fun logRelatedVideoLoad(status: Int, duration: Long) {
        EventLogger.onEvent("related_long_video_load", EventBuilder.newBuilder()
            .appendParam("status", status).appendParam("duration", duration).params)
    }
}
