package com.ss.android.ugc.aweme.discover.commodity.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds the given view only; this class binds no data and sets no listeners.
 */
class SearchCommodityTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        var changeRedirect : ChangeQuickRedirect? = null
    }
}
