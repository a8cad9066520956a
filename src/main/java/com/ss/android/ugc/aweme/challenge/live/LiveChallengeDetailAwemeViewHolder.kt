/*
 * Builds a live cell in code, with the room's title above a line holding the anchor's nickname and
 * audience count. bind fills both lines from an Aweme's live room, sets the tap listener and posts
 * a task to the cell's view queue.
 */
package com.ss.android.ugc.aweme.challenge.live

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.challenge.AwemeClickListener
import com.ss.android.ugc.aweme.challenge.ui.viewholder.AbsChallengeViewHolder
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct

/**
 * A live-room cell of a challenge page's live tab: the room's title, anchor and audience. A tap
 * opens the room (LiveCellClickListener); once shown it logs livesdk_live_show.
 */
class LiveChallengeDetailAwemeViewHolder(
    itemView: View,
    private val awemeClickListener: AwemeClickListener,
    private val source: String
) : AbsChallengeViewHolder(itemView) {
    @JvmField
    var item: Aweme? = null

    @JvmField
    var roomStruct: LiveRoomStruct? = null

    val titleView: TextView = TextView(itemView.context)
    val ownerView: TextView = TextView(itemView.context)

    /**
     * The cell must be a LinearLayout or this cast throws; the challenge page's adapter creates
     * one for every cell.
     */
    init {
        (itemView as LinearLayout).orientation = LinearLayout.VERTICAL
        itemView.setPadding(32, 24, 32, 24)
        itemView.addView(titleView)
        itemView.addView(ownerView)
    }

    fun bind(aweme: Aweme) {
        item = aweme
        // Copies the Aweme's request id onto its room in place. An Aweme with no room leaves
        // roomStruct null.
        roomStruct = aweme.room?.also { it.requestId = aweme.requestId }
        titleView.text = roomStruct?.title
        // Example: nickname Ann with userCount 120 gives "Ann · 120"; with no room the line reads
        // " · 0".
        ownerView.text = "${roomStruct?.owner?.nickname ?: ""} · ${roomStruct?.userCount ?: 0}"
        // Each bind makes a new listener, which replaces the one left from the cell's previous
        // item when the cell is reused.
        itemView.setOnClickListener(LiveCellClickListener(this, itemView, awemeClickListener, source))
        itemView.post(`LiveChallengeDetailAwemeViewHolder$1`(this))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
