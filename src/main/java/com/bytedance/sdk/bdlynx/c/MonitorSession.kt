/*
 * Tracks one card load: begin starts a stopwatch, rewritten-image statuses gather in a
 * copy-on-write list so appends and iteration may overlap across threads, and end reports the
 * card's ids, result code and duration as a bdlynx_load_card event.
 */
package com.bytedance.sdk.bdlynx.c

import com.bytedance.sdk.bdlynx.base.monitor.EventReporter
import com.bytedance.sdk.bdlynx.base.monitor.Stopwatch
import com.bytedance.sdk.bdlynx.core.model.CardRequest
import com.bytedance.sdk.bdlynx.view.ImgRewriteStatus
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/** One card load: when it began, how it ended, and the image URLs rewritten for it. */
class MonitorSession(val card: CardRequest, val source: String?) {
    private var watch: Stopwatch? = null
    val imgRewriteStatuses: MutableList<ImgRewriteStatus> = CopyOnWriteArrayList()

    fun begin() {
        watch = Stopwatch.start()
    }

    fun addImgRewriteStatus(status: ImgRewriteStatus) {
        imgRewriteStatuses.add(status)
    }

    fun end(code: Int) {
        // Without an earlier begin, the duration is reported as 0.
        EventReporter.report(
            "bdlynx_load_card",
            JSONObject().put("group_id", card.groupId).put("card_id", card.cardId).put("code", code),
            JSONObject().put("duration", watch?.durationMillis ?: 0L)
        )
    }
}
