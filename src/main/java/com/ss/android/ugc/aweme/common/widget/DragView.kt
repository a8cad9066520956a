package com.ss.android.ugc.aweme.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A page that the user drags down to close; its callback hears when the drag starts and ends. */
class DragView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface DragViewCallback {
        fun onStartDrag()

        /** closed: the drag went far enough to close the page. */
        fun onEndDrag(closed: Boolean)
    }
}
