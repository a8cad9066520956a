/*
 * A RecyclerView view holder that only wraps its item view and adds no binding logic.
 */
package com.ss.android.ugc.aweme.discover.ui.live

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

class SearchLiveNoMoreForRecommendViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
