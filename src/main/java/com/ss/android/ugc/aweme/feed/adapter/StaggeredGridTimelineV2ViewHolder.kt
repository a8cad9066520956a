package com.ss.android.ugc.aweme.feed.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.challenge.AwemeClickListener
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.i18n.NumberFormatter

/**
 * A video cell of a two-column grid feed: cover, description, author and likes. A tap hands the
 * video to the click listener with the search keyword (if any) as its source.
 */
class StaggeredGridTimelineV2ViewHolder(
    private val view: View,
    private val searchKeyword: String?,
    private val clickListener: AwemeClickListener?,
    private val cardStyle: Int,
    private val config: FeedItemConfig?
) : RecyclerView.ViewHolder(view) {
    /** A cell of a grid list whose taps go to the listener with eventType as their source. */
    constructor(view: View, eventType: String, clickListener: AwemeClickListener?) : this(view, eventType, clickListener, 0, null)

    private val coverView: RemoteImageView = view.findViewById(R.id.grid_feed_cover)
    private val descView: TextView = view.findViewById(R.id.grid_feed_desc)
    private val authorView: TextView = view.findViewById(R.id.grid_feed_author)
    private val diggView: TextView = view.findViewById(R.id.grid_feed_digg)
    var aweme: Aweme? = null
        private set
    /** The cell's place in its list, as last bound. */
    var bindPosition = 0
        private set

    fun bind(aweme: Aweme?, position: Int, firstShow: Boolean) {
        if (aweme == null) return
        this.aweme = aweme
        this.bindPosition = position
        ImageLoader.bindImage(coverView, aweme.video?.cover)
        descView.text = aweme.desc
        authorView.visibility = if (config?.showAuthor == false) View.GONE else View.VISIBLE
        authorView.text = aweme.author?.nickname
        diggView.text = NumberFormatter.format(aweme.statistics?.diggCount ?: 0L)
        view.setOnClickListener { clickListener?.onClick(it, aweme, searchKeyword) }
    }
}
