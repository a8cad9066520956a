package com.ss.android.ugc.aweme.discover.alading

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R

/**
 * The views of an aladdin card (layout_search_card): the header that opens the user or the hot
 * spot, the title, the horizontal list in its scroll-to-open frame, and the "more" label.
 */
class SearchAladingCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val clickView: TextView = itemView.findViewById(R.id.alading_click)
    @JvmField
    val titleView: TextView = itemView.findViewById(R.id.alading_title)
    @JvmField
    val scrollLayout: ScrollToOpenLayout = itemView.findViewById(R.id.alading_scroll)
    @JvmField
    val recyclerView: RecyclerView = itemView.findViewById(R.id.alading_list)
    @JvmField
    val textView: TextView = itemView.findViewById(R.id.alading_more)

    init {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }
}
