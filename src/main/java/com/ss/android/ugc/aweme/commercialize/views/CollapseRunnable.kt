/*
 * Animates a header layout's scroll offset back to 0 over 250 ms with ease-in-out timing. It
 * starts from the offset that offsetLayout reports at run time. If the header view has no measured
 * height yet, it is measured first with the layout's stored specs, and a listener built from this
 * runnable and the animator is attached before the animator starts.
 */
package com.ss.android.ugc.aweme.commercialize.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

public class CollapseRunnable constructor(
    private val layout: HeaderFrameLayout,
    private val view: View,
    private val offsetLayout: HeaderFrameLayout
) : Runnable {
    public override fun run() {
        // Measure the header first if it has not been laid out yet
        if (view.measuredHeight <= 0) {
            HeaderFrameLayout.measureView(layout, view, layout.widthMeasureSpec, layout.heightMeasureSpec)
        }
        val animator = `ObjectAnimator`.ofInt(layout, "scrollOffset", offsetLayout.getScrollOffset(), 0)
        animator.setInterpolator(AccelerateDecelerateInterpolator())
        animator.setDuration(250)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            public override fun onAnimationUpdate(animation: ValueAnimator) {
                // Writes each animated value to the layout on top of the scrollOffset property
                // that the animator itself targets.
                layout.setScrollOffset(animation.getAnimatedValue() as Int)
            }
        })
        animator.addListener(CollapseAnimatorListener(this, animator))
        animator.start()
    }
}
