/*
 * Combines attach-state, player-view and feed callbacks for one card view holder, and adds a
 * FeedPlayerCallback listener slot and a visibility flag.
 */
package com.ss.android.ugc.aweme.discover.alading.video

import android.view.View
import com.ss.android.ugc.aweme.discover.mixfeed.player.PlayerCallbacks
import com.ss.android.ugc.aweme.flowfeed.adapter.FeedAdapterCallback
import com.ss.android.ugc.aweme.flowfeed.callback.FeedItemCallback

interface PlayerViewHolder : View.OnAttachStateChangeListener, PlayerCallbacks.PlayerView,
    FeedAdapterCallback, FeedItemCallback {

    fun setListener(callback: FeedPlayerCallback?)

    val isUserVisible: Boolean
}
