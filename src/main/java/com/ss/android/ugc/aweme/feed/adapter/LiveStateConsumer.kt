/*
 * Checks a live-state response against the card's room, refreshing the adapter only when the shown
 * flag changes and signalling an ended live whenever no match is found.
 */
package com.ss.android.ugc.aweme.feed.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct
import com.ss.android.ugc.aweme.live.feedpage.LiveStateResponse
import io.reactivex.functions.Consumer

class LiveStateConsumer(private val liveRoom: LiveRoomStruct?, private val feedAdapter: FeedAdapter) : Consumer<LiveStateResponse> {

    override fun accept(liveStateResponse: LiveStateResponse) {
        if (PatchProxy.proxy(arrayOf<Any>(liveStateResponse), this, patchRedirect, false, 99180).isSupported) return
        // The response maps the owner's uid to the id of the room that is currently live
        val roomId = liveStateResponse.getUserRoomIds()[liveRoom?.owner?.uid?.toLong()]
        // Example: the map {42: 7} with owner uid 42 and room id 7 gives true; room id 8, no
        // entry, or 0 gives false.
        val isShown = roomId is Long && roomId != 0L && roomId == liveRoom!!.id
        if (isShown != feedAdapter.isLiveShown) {
            feedAdapter.isLiveShown = isShown
            feedAdapter.refreshLiveState()
        }
        if (!isShown) {
            // This runs on every response without a match, not only on the change.
            feedAdapter.liveStateCallback.onLiveEnded()
        }
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
