/*
 * Animates a header layout's scroll offset over 250 ms with ease-in-out timing, from the offset
 * that offsetLayout reports now up to the header view's measured height. layout is internal so
 * that ExpandUpdateListener can write each frame to it.
 */
package com.ss.android.ugc.aweme.commercialize.views

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

public class ExpandRunnable constructor(
    internal val layout: HeaderFrameLayout,
    private val view: View,
    private val offsetLayout: HeaderFrameLayout
) : Runnable {
    public override fun run() {
        // Measure the header first if it has not been laid out yet
        if (view.measuredHeight <= 0) {
            // This must run before the animator is built. An unmeasured header has height 0, which
            // would make the end value 0 instead of the header height.
            HeaderFrameLayout.measureView(layout, view, layout.widthMeasureSpec, layout.heightMeasureSpec)
        }
        val animator = `ObjectAnimator`.ofInt(
            layout,
            "scrollOffset",
            offsetLayout.getScrollOffset(),
            view.measuredHeight
        )
        animator.setInterpolator(
            AccelerateDecelerateInterpolator()
        )
        animator.setDuration(250)
        animator.addUpdateListener(ExpandUpdateListener(this))
        animator.addListener(ExpandAnimatorListener(this, animator))
        animator.start()
    }
}
