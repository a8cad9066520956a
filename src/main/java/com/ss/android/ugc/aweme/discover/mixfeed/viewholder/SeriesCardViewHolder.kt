/*
 * Looks up a series card's root, cover image and title text once per holder, so
 * SeriesCardListAdapter can set them on each bind without repeated view lookups.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.lighten.loader.SmartImageView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.widget.LinearGradientDraweeView

class SeriesCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var root: View
    var cover: SmartImageView
    var name: TextView

    init {
        this.root = itemView
        cover = itemView.findViewById<LinearGradientDraweeView>(R.id.cover)
        name = itemView.findViewById<DmtTextView>(R.id.name)
    }

}
