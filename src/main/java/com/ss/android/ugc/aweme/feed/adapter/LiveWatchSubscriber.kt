/*
 * Reacts to a delivered holder by sending an enter-room request for the live room and logging a
 * successful livesdk_pre_enter event. When the response code is 0, it sets the holder's scenario
 * to 2. For non-ad content with a live room, it then starts a once-a-second interval on the main
 * thread that drives LivePollConsumer. Each new request or interval disposes the one stored on the
 * holder before replacing it.
 */
package com.ss.android.ugc.aweme.feed.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct
import com.ss.android.ugc.aweme.live.ILiveOuterService
import com.ss.android.ugc.aweme.live.response.LiveResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class LiveWatchSubscriber internal constructor(
    private val holder: FeedViewHolder,
    private val liveRoom: LiveRoomStruct,
    private val scenario: Int,
    private val enterParams: HashMap<String, String>
) : Consumer<FeedViewHolder> {
    /**
     * The delivered viewHolder is passed only to the patch check; all other work uses the holder
     * given at construction.
     */
    override fun accept(viewHolder: FeedViewHolder?) {
        if (PatchProxy.proxy(arrayOf(viewHolder), this, patchRedirect, false, 98998).isSupported) {
            return
        }
        // Disposing first keeps at most one enter-room request subscription per holder.
        holder.enterDisposable?.dispose()
        holder.enterDisposable =
            (LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false) as ILiveOuterService?)?.live
                ?.enterRoom(liveRoom.id, 1L, scenario, 0L, enterParams)
                ?.subscribe(
                    object : Consumer<LiveResponse<Any>> {
                        override fun accept(response: LiveResponse<Any>?) {
                            if (PatchProxy.proxy(arrayOf(response), this, patchRedirect, false, 98997).isSupported) {
                                return
                            }
                            // A null response or a non-zero code leaves the scenario and polling
                            // untouched.
                            if (response?.code == 0) {
                                holder.scenario = 2
                                // Scenario is set before this check, so it stays 2 even when the
                                // patch hook takes over the rest.
                                if (PatchProxy.proxy(arrayOf(), holder, FeedViewHolder.enterPatch, false, 99039).isSupported) {
                                    return
                                }
                                val aweme = holder.currentAweme()
                                // Ad items never start polling.
                                if (aweme != null && aweme.isAd) {
                                    return
                                }
                                // Polling uses holder.liveRoom rather than the constructor's
                                // liveRoom, and stops here if the holder has none.
                                val room = holder.liveRoom ?: return
                                // Poll the room once a second while the holder stays in the room
                                holder.intervalDisposable?.dispose()
                                holder.intervalDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(LivePollConsumer(holder, room), IntervalErrorIgnorer)
                            }
                        }
                    }, EnterRequestErrorIgnorer
                )
        // The success event is logged right after subscribing, without waiting for the response,
        // and only when the holder has a live room. Anchor and room id come from that room, while
        // type comes from the constructor's liveRoom.
        holder.liveRoom?.run room@{
            EventBuilder.newBuilder()
                    .appendParam("enter_from_merge", "homepage_follow")
                    .appendParam("enter_method", "live_cell")
                    .appendParam("action_type", "click")
                    .appendParam("anchor_id", owner.uid)
                    .appendLongParam("room_id", id)
                    .appendParam("type", liveRoom.preEnterTime.toString())
                    .appendParam("is_success", "1")
                    .appendParam("duration", holder.enterDuration().toString()).paramMap.let { params ->
                        EventLogger.onEventV3("livesdk_pre_enter", params)
                    }

        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
