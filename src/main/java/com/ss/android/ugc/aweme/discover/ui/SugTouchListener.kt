package com.ss.android.ugc.aweme.discover.ui

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Makes a tap out of a row's touches: a press released near where it began. The tap goes to
 * onTouchClick, which by default hands it to onClick.
 */
abstract class SugTouchListener : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f

    open fun onTouchClick(v: View?, event: MotionEvent?) {
        if (event != null) onClick(v, event)
    }

    open fun onClick(v: View?, event: MotionEvent) {
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                if (Math.abs(event.x - downX) <= slop && Math.abs(event.y - downY) <= slop) {
                    onTouchClick(v, event)
                }
            }
        }
        return true
    }
}
