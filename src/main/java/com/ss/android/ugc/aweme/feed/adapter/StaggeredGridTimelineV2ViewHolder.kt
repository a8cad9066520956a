package com.ss.android.ugc.aweme.feed.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.challenge.AwemeClickListener
import com.ss.android.ugc.aweme.feed.model.Aweme

/** A video cell of a two-column grid: its text and author; a tap goes to the listener with eventType. */
class StaggeredGridTimelineV2ViewHolder(itemView: View, private val eventType: String, private val listener: AwemeClickListener?) :
    RecyclerView.ViewHolder(itemView) {
    var aweme: Aweme? = null
        private set

    init {
        itemView.setOnClickListener { view -> aweme?.let { listener?.onClick(view, it, eventType) } }
    }

    fun bind(aweme: Aweme?, position: Int, showAuthor: Boolean) {
        this.aweme = aweme
        itemView.findViewById<TextView>(R.id.grid_feed_desc).text = aweme?.desc
        val author = itemView.findViewById<TextView>(R.id.grid_feed_author)
        author.text = aweme?.author?.nickname
        author.visibility = if (showAuthor) View.VISIBLE else View.GONE
    }
}
