package com.ss.android.ugc.aweme.discover.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing around a list's rows: horizontal at each side, vertical below each row (and above the first when edge). */
class SpaceItemDecoration(private val horizontal: Int, private val vertical: Int, private val edge: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val top = if (edge && parent.getChildAdapterPosition(view) == 0) vertical else 0
        outRect.set(horizontal, top, horizontal, vertical)
    }
}
