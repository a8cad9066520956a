/*
 * A RelativeLayout whose touch dispatch can be turned off as a whole. While needConsumeEvent is
 * false, every event returns false before reaching its children, so the event is left for other
 * views.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InteractStickerParent : RelativeLayout {
    /**
     * Starts as true, so the layout dispatches like a plain RelativeLayout until this is cleared.
     */
    var needConsumeEvent = true

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf(ev), this, changeQuickRedirect, false, 179417)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        // Returning false for ACTION_DOWN means the parent sends the rest of that gesture
        // elsewhere, so turning the flag back on only takes effect from the next gesture.
        return if (!needConsumeEvent) false else super.dispatchTouchEvent(ev)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
