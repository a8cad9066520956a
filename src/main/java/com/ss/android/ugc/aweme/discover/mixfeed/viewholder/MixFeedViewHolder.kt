package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A card of the mixed feed. */
open class MixFeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
