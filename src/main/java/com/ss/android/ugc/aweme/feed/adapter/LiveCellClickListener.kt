/*
 * Handles a click on a live-room cell in the feed. It records the click, then asks the live outer
 * service to open the room owner's live room, tagged with the feed position and request id. It
 * calls afterLiveClick only after the enter request is sent.
 */
package com.ss.android.ugc.aweme.feed.adapter

import android.os.Bundle
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct
import com.ss.android.ugc.aweme.live.ILiveOuterService
import com.ss.android.ugc.aweme.live.LiveEnterBuilder

class LiveCellClickListener(val struct: LiveRoomStruct, val holder: FeedItemViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 99059).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        val bundle = Bundle()
        // Uses the feed position of the holder's aweme, or -1 when the holder has no aweme.
        bundle.putInt("order", holder.aweme?.awemePosition ?: -1)
        val liveOuter: ILiveOuterService = LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false)
        // The source "homepage_follow" and event type "live_cell" label where the entry came from.
        liveOuter.liveWatcherUtils.sendEnter(LiveEnterBuilder(view.context, struct.owner)
                .setFrom("homepage_follow")
                .setRequestId((holder as BaseFeedViewHolder).mAweme?.requestId)
                .setEventType("live_cell")
                .setExtras(bundle))
        holder.afterLiveClick()
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
