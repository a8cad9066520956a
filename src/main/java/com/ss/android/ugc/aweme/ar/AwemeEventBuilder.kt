/*
 * Logs enter_video_detail. The chained setters keep the video, enter_from and previous_page, and
 * post sends them through EventLogger as an EventBuilder map.
 */
package com.ss.android.ugc.aweme.ar

import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The "enter a video's page" event: the video, where it was entered from and the page before. */
class AwemeEventBuilder {
    private var aweme: Aweme? = null
    private var enterFrom: String? = null
    private var previousPage: String? = null

    fun aweme(aweme: Aweme) = apply { this.aweme = aweme }

    fun enterFrom(enterFrom: String?) = apply { this.enterFrom = enterFrom }

    fun previousPage(previousPage: String?) = apply { this.previousPage = previousPage }

    fun post() {
        // Any field left unset, or a video without an author, goes out as "" because EventBuilder
        // turns null into an empty string. The four keys are always sent, in this order.
        EventLogger.onEvent("enter_video_detail", EventBuilder.newBuilder()
            .appendParam("group_id", aweme?.aid)
            .appendParam("author_id", aweme?.author?.uid)
            .appendParam("enter_from", enterFrom)
            .appendParam("previous_page", previousPage)
            .params)
    }
}
