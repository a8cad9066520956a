/*
 * A Runnable that, when run, logs a play_time event for the holder's video, with the time elapsed
 * since the holder's playStartTime as its duration.
 */
package com.ss.android.ugc.aweme.discover.commodity.holder

import android.os.SystemClock
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger

class PlayTimeReporter(
    val holder: SearchCommodityBaseViewHolder
) : Runnable {

    companion object {
        var changeRedirect : ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeRedirect, false, 84484).isSupported) {
            return
        }
        // The duration uses the uptime clock, so playStartTime must also come from
        // SystemClock.uptimeMillis. For example, a start of 10000 and a run at 13500 logs 3500 ms.
        EventLogger.logEvent("play_time",
            EventBuilder.newBuilder()
                .appendParam("enter_from", "search_ecommerce")
                .appendParam("result_source", holder.resultSource)
                .appendParam("group_id", holder.groupId())
                .appendParam("duration", SystemClock.uptimeMillis() - holder.playStartTime)
                .appendParam("author_id", holder.authorId())
                .params)
    }
}
