/*
 * Looks up a topic card's cover, title and video-count views once when the holder is built, so
 * TopicCardListAdapter can bind them directly.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.lighten.loader.SmartImageView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.widget.LinearGradientDraweeView

class TopicCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var root: View

    var cover: SmartImageView
    var name: TextView
    public var videoCount: TextView

    init {
        this.root = itemView
        cover = itemView.findViewById<LinearGradientDraweeView>(R.id.cover)
        // The title is read from the view with id desc, not from one called name.
        name = itemView.findViewById<DmtTextView>(R.id.desc)
        videoCount = itemView.findViewById<DmtTextView>(R.id.video_count)
    }


}
