/*
 * Logs a named event about a video on the long-video detail page, with that page as enter_from,
 * the video's id and its author's uid (null without an author).
 */
package com.ss.android.ugc.aweme.longervideo.tracker

import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The long-video detail page's events about a video. */
object LongVideoEventTracker {
    @JvmStatic
    fun track(aweme: Aweme, event: String) {
        EventLogger.onEvent(event, EventBuilder.newBuilder()
            .appendParam("enter_from", "long_video_detail_page")
            .appendParam("group_id", aweme.aid)
            .appendParam("author_id", aweme.author?.uid)
            .params)
    }
}
