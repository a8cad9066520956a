package com.ss.android.ugc.aweme.discover.alading.video

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** Snaps a card's horizontal strip a video at a time, the snapped video at the strip's left edge. */
class PagerSnapLeftHelper : PagerSnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val helper = OrientationHelper.createHorizontalHelper(layoutManager)
        return intArrayOf(helper.getDecoratedStart(targetView) - helper.startAfterPadding, 0)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager.childCount == 0) {
            return null
        }
        val helper = OrientationHelper.createHorizontalHelper(layoutManager)
        // The video nearest the left edge; at the strip's end the last one, so it can be reached.
        val last = layoutManager.getChildAt(layoutManager.childCount - 1)
        if (last != null && layoutManager.getPosition(last) == layoutManager.itemCount - 1
            && helper.getDecoratedEnd(last) <= helper.endAfterPadding) {
            return last
        }
        var closest: View? = null
        var distance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val d = Math.abs(helper.getDecoratedStart(child) - helper.startAfterPadding)
            if (d < distance) {
                distance = d
                closest = child
            }
        }
        return closest
    }
}
