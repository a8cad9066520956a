/*
 * Makes and binds a bold text title row for a results list; create gives it
 * StaggeredGridLayoutManager params so it can take a grid's full width.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/** A title row of a results list (such as "视频" over the nearby videos); full width in a grid. */
class SearchCustomViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView) {
    fun bind(content: String?) {
        (itemView as TextView).text = content
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, fullSpan: Boolean): SearchCustomViewHolder {
            val title = TextView(parent.context)
            title.setTypeface(null, Typeface.BOLD)
            title.setPadding(32, 24, 32, 8)
            title.layoutParams = StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { isFullSpan = fullSpan }
            return SearchCustomViewHolder(title)
        }
    }
}
