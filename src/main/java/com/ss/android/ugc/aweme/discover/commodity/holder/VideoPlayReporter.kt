/*
 * A Runnable that, when run, logs a video_play event with the holder's result source, group id and
 * author id.
 */
package com.ss.android.ugc.aweme.discover.commodity.holder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger

class VideoPlayReporter(val holder: SearchCommodityBaseViewHolder) : Runnable {

    companion object {
        var changeRedirect : ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeRedirect, false, 84483).isSupported) {
            return
        }
        // Unlike the play_time report, this event carries no duration, so it reads no timing state
        // from the holder.
        EventLogger.logEvent("video_play", EventBuilder.newBuilder()
            .appendParam("enter_from", "search_ecommerce")
            .appendParam("result_source", holder.resultSource)
            .appendParam("group_id", holder.groupId())
            .appendParam("author_id", holder.authorId())
            .params)
    }
}
