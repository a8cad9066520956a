package com.ss.android.ugc.aweme.discover.ui.live

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * The live grid's spacing: outerSpace at the list's left and right edges and above each card,
 * interSpace between the two columns. Rows that span both columns get none.
 */
class SearchLiveStaggeredGridItemDecoration(private val outerSpace: Int, private val interSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        if (params.isFullSpan) return
        val left = params.spanIndex == 0
        outRect.set(if (left) outerSpace else interSpace / 2, outerSpace, if (left) interSpace / 2 else outerSpace, 0)
    }
}
