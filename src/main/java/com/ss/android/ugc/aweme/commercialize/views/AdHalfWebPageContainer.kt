package com.ss.android.ugc.aweme.commercialize.views

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/**
 * The frame that holds an ad's half web page over the video, with rounded top corners. While
 * flag is off (the page moving or loading) it keeps touches from the page; the flag and refresh
 * tasks turn it back on and lay the page out again.
 */
class AdHalfWebPageContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    @JvmField
    var flag = true
    private var radius = 0

    fun setRadius(radius: Int) {
        this.radius = radius
        clipToOutline = radius > 0
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height + this@AdHalfWebPageContainer.radius,
                        this@AdHalfWebPageContainer.radius.toFloat())
            }
        }
    }

    fun refresh() {
        requestLayout()
        invalidate()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !flag || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean = !flag || super.onTouchEvent(event)
}
