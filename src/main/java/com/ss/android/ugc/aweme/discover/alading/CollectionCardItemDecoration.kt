/*
 * Sets only the left and right offsets of each cell, from its adapter position, in dp scaled by
 * the screen density.
 */
package com.ss.android.ugc.aweme.discover.alading

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The gaps of the related-collection row: 16dp at both ends, 8dp between cells. */
class CollectionCardItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = view.resources.displayMetrics.density
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // Example with 3 items at density 2: cell 0 gets 32px left and 8px right, cell 1 gets 8
        // and 8, and cell 2 gets 8 and 32; two neighbours add 4dp + 4dp = 8dp between them. A
        // single item gets 16dp on both sides.
        outRect.left = ((if (position == 0) 16 else 4) * density).toInt()
        outRect.right = ((if (position == last) 16 else 4) * density).toInt()
    }
}
