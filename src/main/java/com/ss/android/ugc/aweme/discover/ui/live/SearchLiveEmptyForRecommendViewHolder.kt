package com.ss.android.ugc.aweme.discover.ui.live

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * This holder keeps only the item view and has no binding or state.
 */
class SearchLiveEmptyForRecommendViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    companion object {

    }
}
