/*
 * Runs on each tick of the holder's polling interval and pings the live room as an audience
 * member, replacing any earlier ping request. The first tick after isFirstEnter is set sends 0,
 * and later ticks send 1.
 */
package com.ss.android.ugc.aweme.feed.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct
import com.ss.android.ugc.aweme.live.ILiveOuterService
import io.reactivex.functions.Consumer

class LivePollConsumer internal constructor(
    private val holder: FeedViewHolder,
    private val liveRoom: LiveRoomStruct
) : Consumer<Long> {
    override fun accept(t: Long) {
        if (PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 98996).isSupported) {
            return
        }
        // isFirstEnter is read and cleared before the request, so only one tick reports first
        // entry.
        val firstEnter = holder.isFirstEnter
        holder.isFirstEnter = false
        // Disposing the previous ping leaves at most one ping subscription per holder. Results and
        // errors are dropped, and a missing service leaves audienceDisposable null.
        holder.audienceDisposable?.dispose()
        holder.audienceDisposable =
            (LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false) as ILiveOuterService?)?.live?.pingRoom(
                liveRoom.id,
                1,
                "audience",
                if (firstEnter) 0 else 1
            )
                ?.subscribe(
                    PollResultIgnorer,
                    PollErrorIgnorer
                )
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
