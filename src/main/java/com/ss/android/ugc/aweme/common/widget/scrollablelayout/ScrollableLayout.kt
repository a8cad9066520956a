package com.ss.android.ugc.aweme.common.widget.scrollablelayout

import android.content.Context
import android.widget.LinearLayout

/** A page whose header scrolls away above its list; listeners hear each scroll. */
open class ScrollableLayout(context: Context) : LinearLayout(context) {
    private val listeners = ArrayList<ScrollableLayoutListener>()

    private var lastY = 0

    interface ScrollableLayoutListener {
        /** The page scrolled to current of at most max. */
        fun onScrollPosition(current: Int, max: Int)

        /** The page scrolled by dx, dy since the last scroll. */
        fun onScroll(dx: Float, dy: Float)

        fun shouldIntercept(): Boolean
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
        val dy = (currentY - lastY).toFloat()
        lastY = currentY
        for (listener in ArrayList(listeners)) {
            listener.onScrollPosition(currentY, maxY)
            listener.onScroll(0f, dy)
        }
    }
}
