/*
 * Holds the views of one episode row, looked up once by id when the holder is created.
 * SearchSeriesEpisodeAdapter can then bind the title, seq label, new tag, and tag text and image
 * on each rebind without further lookups.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

class SearchSeriesEpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The whole row, which receives the click listener set on each bind.
     */
    @JvmField
    var rootView: View = itemView

    @JvmField
    var episodeText: TextView = itemView.findViewById<DmtTextView>(R.id.apg)

    @JvmField
    var episodeTime: TextView = itemView.findViewById<DmtTextView>(R.id.aph)

    @JvmField
    var newTag: ImageView = itemView.findViewById<ImageView>(R.id.aws)

    @JvmField
    var vipTag: TextView = itemView.findViewById<DmtTextView>(R.id.b7p)

    @JvmField
    var vipTagBg: RemoteImageView = itemView.findViewById<RemoteImageView>(R.id.b7q)
}
