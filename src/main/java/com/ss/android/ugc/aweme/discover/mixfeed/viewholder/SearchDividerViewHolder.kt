/*
 * Holds a plain divider row in a RecyclerView and binds no data; its only member is the
 * patchRedirect field.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

class SearchDividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
