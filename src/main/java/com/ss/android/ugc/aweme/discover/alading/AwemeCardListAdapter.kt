package com.ss.android.ugc.aweme.discover.alading

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.search.performance.LayoutInflaterProvider

/**
 * The videos of a video card, one cell each with the video's description; a tap goes to the
 * card and is remembered as the last opened video.
 */
class AwemeCardListAdapter(private val onClick: (Int, View, Aweme, List<Aweme>) -> Unit) : RecyclerView.Adapter<AwemeCardListAdapter.ViewHolder>() {
    var awemeList: List<Aweme> = emptyList()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val desc: TextView = itemView.findViewById(R.id.alading_aweme_desc)
    }

    override fun getItemCount(): Int = awemeList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflaterProvider.inflate(parent, R.layout.item_alading_aweme))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val aweme = awemeList[position]
        holder.desc.text = aweme.desc
        holder.itemView.setOnClickListener { view ->
            preAid = aweme.aid
            onClick(holder.adapterPosition, view, aweme, awemeList)
        }
    }

    companion object {
        /** The video last opened from a card, which the card lists skip when they come back to it. */
        private var preAid: String? = null

        @JvmStatic
        fun getPreAid(): String? = preAid

        fun currentAid(): String? = preAid
    }
}
