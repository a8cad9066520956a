/*
 * Wraps an item view for a RecyclerView and adds only a static changeQuickRedirect field, with no
 * binding logic or state.
 */
package com.ss.android.ugc.aweme.discover.ui.live

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

class SearchLiveEmptyForRecommendViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
