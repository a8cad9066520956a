/*
 * Intercepts every touch from its children and forwards the down, move and up steps to one
 * listener, giving each move the change since the previous event; with no listener set, touches go
 * to FrameLayout's own handling.
 */
package com.bytedance.gesture.interact

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

/** A layout that turns the touches it gets into down, move (with the step moved) and up calls. */
class GestureLayout(context: Context) : FrameLayout(context) {
    interface GestureListener {
        fun onDown(event: MotionEvent): Boolean
        fun onMove(event: MotionEvent, dx: Float, dy: Float): Boolean
        fun onUp(event: MotionEvent): Boolean
    }

    private var listener: GestureListener? = null
    private var lastX = 0f
    private var lastY = 0f

    fun setOnGestureListener(listener: GestureListener?) {
        this.listener = listener
    }

    /**
     * Returning true takes each touch stream away from child views, even when no listener is set.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val l = listener ?: return super.onTouchEvent(event)
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                l.onDown(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // A down at x 10, then moves to 14 and 19, give dx 4 and then 5, because lastX is
                // updated after each step.
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                l.onMove(event, dx, dy)
            }
            // A cancel is reported as an up.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> l.onUp(event)
            else -> false
        }
    }
}
