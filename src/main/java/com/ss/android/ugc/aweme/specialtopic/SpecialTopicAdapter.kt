package com.ss.android.ugc.aweme.specialtopic

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import com.ss.android.ugc.aweme.live.model.LiveRoomData
import com.ss.android.ugc.aweme.main.experiment.pneumonia.PageNameHelper
import com.ss.android.ugc.aweme.specialtopic.data.SpecialTopicItem
import com.ss.android.ugc.aweme.specialtopic.live.common.LiveSpecialTopicViewHolder
import com.ss.android.ugc.aweme.specialtopic.viewholder.SpecialTopicFlowFeedVideoHolder

/**
 * The special-topic feed's rows: the topic's header (the placeholder row), its videos, its live
 * rows (a live card over the row's rooms, whose current room plays while the card is on screen)
 * and its other rows (goods) as a line each. Videos and live rooms play only while playState
 * allows it.
 */
class SpecialTopicAdapter(private val title: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** Whether the feed's videos may play now (its page is in front). */
    class PlayState {
        @JvmField
        var canPlay = false
    }

    class LineHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    val playState = PlayState()
    val items = ArrayList<SpecialTopicItem>()

    override fun getItemViewType(position: Int): Int = items[position].feedType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIDEO) {
            SpecialTopicFlowFeedVideoHolder(LinearLayout(parent.context), FlowVideoCallback(this))
        } else if (viewType == LIVE) {
            LiveSpecialTopicViewHolder(LayoutInflater.from(parent.context)
                .inflate(com.ss.android.ugc.aweme.R.layout.item_live_special_topic, parent, false), null,
                mapOf("enter_from_merge" to PageNameHelper.getPageName(), "enter_method" to "live_cell"))
        } else {
            LineHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is SpecialTopicFlowFeedVideoHolder -> item.aweme?.let { holder.bind(it) }
            is LiveSpecialTopicViewHolder -> holder.onRoomListChanged(item.liveRoomList?.rooms.orEmpty()
                .onEach(LiveRoomData::parseRawRoomInfo))
            is LineHolder -> holder.textView.text = when (item.feedType) {
                -1 -> title
                else -> ""
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is LiveSpecialTopicViewHolder) {
            holder.shouldAutoSelect = playState.canPlay
            if (playState.canPlay) holder.startPlayback()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is LiveSpecialTopicViewHolder) holder.stopPlayback()
    }

    companion object {
        const val VIDEO = 65280
        const val LIVE = 2
    }
}
