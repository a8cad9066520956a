package com.ss.android.ugc.aweme.specialtopic

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.specialtopic.data.SpecialTopicItem
import com.ss.android.ugc.aweme.specialtopic.viewholder.SpecialTopicFlowFeedVideoHolder

/**
 * The special-topic feed's rows: the topic's header (the placeholder row), its videos, and its
 * other rows (live rooms, goods) as a line each. Videos play only while playState allows it.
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
        } else {
            LineHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is SpecialTopicFlowFeedVideoHolder -> item.aweme?.let { holder.bind(it) }
            is LineHolder -> holder.textView.text = when (item.feedType) {
                -1 -> title
                2 -> holder.textView.resources.getString(com.ss.android.ugc.aweme.R.string.special_topic_live_rooms,
                    item.liveRoomList?.rooms?.size ?: 0)
                else -> ""
            }
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        const val VIDEO = 65280
    }
}
