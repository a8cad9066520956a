package com.ss.android.ugc.aweme.challenge.live

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.n.a.a.b.g
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.challenge.ui.viewholder.AbsChallengeViewHolder
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct
import com.ss.android.ugc.aweme.live.player.LivePlayHelper

/**
 * The featured live cell of a challenge page's live tab, which previews its room inline: once the
 * cell is shown to the user, message 1000 (LiveDetailHandler) starts the preview; hiding or pausing
 * the cell stops it. Once bound it logs livesdk_live_show.
 */
class LiveChallengeDetailViewHolderV2(itemView: View) : AbsChallengeViewHolder(itemView) {
    @JvmField
    var roomStruct: LiveRoomStruct? = null

    @JvmField
    var visibleToUser = false

    @JvmField
    var paused = false

    @JvmField
    var isPlaying = false

    @JvmField
    var canPlay = true

    @JvmField
    var renderStarted = false

    @JvmField
    var prepareStartTime = 0L

    @JvmField
    var playStartTime = 0L

    @JvmField
    val liveView: View = FrameLayout(itemView.context)

    @JvmField
    val livePlayHelper = LivePlayHelper()

    val titleView: TextView = TextView(itemView.context)
    /** The weak handler's receiver, held here so that it lives as long as the cell. */
    private val detailHandler = LiveDetailHandler(this)
    private val handler = g(detailHandler)

    init {
        (itemView as LinearLayout).orientation = LinearLayout.VERTICAL
        itemView.addView(liveView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400))
        itemView.addView(titleView)
        liveView.visibility = View.GONE
    }

    fun bind(aweme: Aweme) {
        roomStruct = aweme.room?.also { it.requestId = aweme.requestId }
        titleView.text = roomStruct?.title
        itemView.post(`LiveChallengeDetailViewHolderV2$5`(this))
    }

    /** The cell came into view: its preview starts (unless paused). */
    fun onVisible() {
        visibleToUser = true
        handler.sendEmptyMessage(1000)
    }

    /** The cell left the view: its preview stops. */
    fun onInvisible() {
        visibleToUser = false
        handler.removeMessages(1000)
        stopPlay()
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
        if (paused) stopPlay() else if (visibleToUser) handler.sendEmptyMessage(1000)
    }

    /** Gets the cell ready for a new preview: the last one is stopped. */
    fun prepareForPlay() {
        if (livePlayHelper.isPlaying) livePlayHelper.stopPlay()
    }

    private fun stopPlay() {
        if (isPlaying) {
            isPlaying = false
            livePlayHelper.stopPlay()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
