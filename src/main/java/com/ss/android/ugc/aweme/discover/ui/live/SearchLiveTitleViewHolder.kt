/*
 * A RecyclerView view holder that keeps the TextView its caller passes in beside the item view, so
 * callers can set text without looking the view up.
 */
package com.ss.android.ugc.aweme.discover.ui.live

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

class SearchLiveTitleViewHolder(itemView: View, val textView : TextView) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
