package com.ss.android.ugc.aweme.common.widget.scrollablelayout

import android.content.Context
import android.widget.LinearLayout

/** A page whose header scrolls away above its list; listeners hear each scroll. */
open class ScrollableLayout(context: Context) : LinearLayout(context) {
    private val listeners = ArrayList<ScrollableLayoutListener>()

    interface ScrollableLayoutListener {
        /** The page scrolled to currentY of at most maxY. */
        fun onScroll(currentY: Int, maxY: Int)
    }

    fun addScrollListener(listener: ScrollableLayoutListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun setScrollListener(listener: ScrollableLayoutListener) {
        listeners.clear()
        listeners.add(listener)
    }

    /** Tells the listeners of a scroll. */
    fun dispatchScroll(currentY: Int, maxY: Int) {
        for (listener in ArrayList(listeners)) listener.onScroll(currentY, maxY)
    }
}
