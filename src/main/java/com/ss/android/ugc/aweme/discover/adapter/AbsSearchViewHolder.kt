package com.ss.android.ugc.aweme.discover.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A card of the search results; release frees what it holds when the list lets it go. */
abstract class AbsSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun release() {
    }
}
