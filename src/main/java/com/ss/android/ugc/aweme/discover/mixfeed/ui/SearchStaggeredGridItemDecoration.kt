package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A two-column grid's spacing: outerSpace at the list's sides, interSpace between the columns
 * and verticalSpace below each cell; full-width rows keep only the sides.
 */
class SearchStaggeredGridItemDecoration(private val outerSpace: Int, private val interSpace: Int, private val verticalSpace: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        if (params.isFullSpan) {
            outRect.set(outerSpace, 0, outerSpace, 0)
            return
        }
        val left = params.spanIndex == 0
        outRect.set(if (left) outerSpace else interSpace / 2, 0, if (left) interSpace / 2 else outerSpace, verticalSpace)
    }
}
