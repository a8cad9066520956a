/*
 * Looks up the word and heat views once per holder. Each bind sets their text and a click
 * listener, which reports the click through ClickAgent and hands the listener the bound item, its
 * position and the clicked view. Highlighting uses the row's selected state.
 */
package com.ss.android.ugc.aweme.discover.hotspot.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.model.HotSearchItem
import com.ss.android.ugc.aweme.hotsearch.viewholder.HotSearchBindable

/** One hot word row: the word and its heat; a tap hands the row to the listener. */
class HotSpotViewHolder(itemView: View, private val listener: HotSpotItemListener, val type: Int) :
    RecyclerView.ViewHolder(itemView), HotSearchBindable<HotSearchItem> {
    private val wordView: TextView = itemView.findViewById(R.id.hot_spot_word)
    private val hotValueView: TextView = itemView.findViewById(R.id.hot_spot_value)

    override fun bind(model: HotSearchItem, position: Int) {
        wordView.text = model.word
        hotValueView.text = model.hotValue.toString()
        itemView.setOnClickListener { v ->
            ClickAgent.onClick(v)
            // position is the one given at bind time, not read again at the click.
            listener.onItemClick(model, position, v)
        }
    }

    override fun setHighlighted(highlighted: Boolean) {
        itemView.isSelected = highlighted
    }

    override fun onSelected(position: Int) {}

    companion object {
        /**
         * Inflated with the parent for its layout params but not attached; RecyclerView adds the
         * view itself.
         */
        @JvmStatic
        fun create(parent: ViewGroup, listener: HotSpotItemListener, type: Int): HotSpotViewHolder =
            HotSpotViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.hot_spot_item, parent, false),
                listener, type
            )
    }
}
