/*
 * Passes each integer value from the expand animator to the runnable's layout as its scroll
 * offset.
 */
package com.ss.android.ugc.aweme.commercialize.views

import android.animation.ValueAnimator

internal class ExpandUpdateListener constructor(private val runnable: ExpandRunnable) :
    ValueAnimator.AnimatorUpdateListener {
    public override fun onAnimationUpdate(animation: ValueAnimator) {
        runnable.layout.setScrollOffset(animation.getAnimatedValue() as Int)
    }
}
