package com.ss.android.ugc.aweme.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The adapter positions from the first to the last item that a list shows now. */
object VisibleRangeUtils {

    /** Null bounds when the list has no linear layout manager or shows no item. */
    @JvmStatic
    fun getVisibleRange(recyclerView: RecyclerView): Pair<Int?, Int?> {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return Pair(null, null)
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return Pair(null, null)
        return Pair(first, last)
    }
}
