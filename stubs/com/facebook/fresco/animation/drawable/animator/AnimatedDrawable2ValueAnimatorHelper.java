package com.facebook.fresco.animation.drawable.animator;

import android.animation.ValueAnimator;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;

/** Stand-in for Fresco's helper: a ValueAnimator over one loop of the drawable's frames that shows each frame in turn. */
public final class AnimatedDrawable2ValueAnimatorHelper {
    private AnimatedDrawable2ValueAnimatorHelper() {
    }

    public static ValueAnimator createValueAnimator(final AnimatedDrawable2 drawable) {
        ValueAnimator animator = ValueAnimator.ofInt(0, Math.max(0, drawable.getFrameCount() - 1));
        animator.setDuration(drawable.getLoopDurationMs());
        animator.setInterpolator(null);
        animator.addUpdateListener(animation -> drawable.jumpToFrame((Integer) animation.getAnimatedValue()));
        return animator;
    }
}
