/*
 * Defers a staggered grid relayout until scrolling settles. Callers set needsRelayout and attach
 * scrollListener. The listener requests layout once the grid is idle in an acceptable position,
 * then clears the flag.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.helper

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StaggeredScrollHelper {
    @JvmField
    var needsRelayout = false

    // Once scrolling stops near the top or with aligned spans, a pending relayout is requested
    @JvmField
    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(recyclerView, Integer.valueOf(newState)), this, ScrollListenerHolder.changeQuickRedirect, false, 86360).isSupported) {
                return
            } else if (newState == 0 && needsRelayout) {
                val lm = recyclerView.layoutManager
                if (lm is StaggeredGridLayoutManager) {
                    // With two or more spans, the first two entries exist. A grid with one span,
                    // or any other layout manager, never clears the flag.
                    if (lm.spanCount >= 2) {
                        val firstVisiblePositions = lm.findFirstVisibleItemPositions(null)
                        // Example: first visible positions 5 and 5 trigger a relayout, and so do 0
                        // and 1. Positions 4 and 5 wait for a later idle state, with the flag
                        // still set.
                        if (firstVisiblePositions[0] == firstVisiblePositions[1] ||
                            firstVisiblePositions[0] <= 1 && firstVisiblePositions[1] <= 1) {
                            lm.requestLayout()
                            needsRelayout = false
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private object ScrollListenerHolder {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
