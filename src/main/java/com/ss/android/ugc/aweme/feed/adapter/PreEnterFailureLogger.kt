/*
 * Logs a failed livesdk_pre_enter event when an error reaches it, without looking at the throwable
 * itself. Anchor and room id come from the holder's live room, while type comes from the
 * constructor's room. Nothing is logged when the holder has no live room.
 */
package com.ss.android.ugc.aweme.feed.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct
import io.reactivex.functions.Consumer

class PreEnterFailureLogger internal constructor(
    private val holder: FeedViewHolder,
    private val liveRoom: LiveRoomStruct
) : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        if (PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 98999).isSupported) {
            return
        }
        holder.liveRoom?.run room@{
            val a = holder.timeStampA
            val b = holder.timeStampB
            // Duration is measured from the later of the two holder timestamps; e.g. A=1000 and
            // B=1500 at now=2000 gives 500.
            val time = if (a > b) a else b
            EventBuilder.newBuilder()
                    .appendParam("enter_from_merge", "homepage_follow")
                    .appendParam("enter_method", "live_cell")
                    .appendParam("action_type", "click")
                    .appendParam("anchor_id", owner.uid)
                    .appendLongParam("room_id", id)
                    .appendParam("type", liveRoom.preEnterTime.toString())
                    .appendParam("is_success", "0")
                    .appendParam("duration", (System.currentTimeMillis() - time).toString()).paramMap.let { params ->
                        EventLogger.onEventV3("livesdk_pre_enter", params)
                    }
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
