package com.ss.android.ugc.aweme.commercialize.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/** Lets go of the collapse animation's listeners once it has run, so they hold no layout. */
class CollapseAnimatorListener(private val runnable: CollapseRunnable, private val animator: ValueAnimator) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
    }
}

/** Lets go of the expand animation's listeners once it has run, so they hold no layout. */
class ExpandAnimatorListener(private val runnable: ExpandRunnable, private val animator: ValueAnimator) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
    }
}
