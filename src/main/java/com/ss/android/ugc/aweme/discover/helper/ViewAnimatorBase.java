/*
 * Subclasses supply the per-frame steps and the start and end steps. hide and show each build a
 * fresh ValueAnimator from 0 to 1 lasting duration ms, start it and return it, so a caller can
 * cancel it. A canceled hide ends in finishReset instead of finishHide. show has no cancel branch,
 * so resetToShown runs however it ends.
 */
package com.ss.android.ugc.aweme.discover.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;

/**
 * Runs a view's hide and show animations: hide() drives animateIn and ends with finishHide;
 * show() starts with prepareShow, drives animateOut and ends with resetToShown.
 */
public abstract class ViewAnimatorBase {
    protected final Context context;
    /**
     * In milliseconds, read each time hide or show builds an animator.
     */
    public long duration = 300;
    public int mode;

    protected ViewAnimatorBase(Context context) {
        this.context = context;
    }

    public abstract void animateIn(ValueAnimator animator);

    public abstract void animateOut(ValueAnimator animator);

    public abstract void finishHide(Animator animator);

    public abstract void finishReset(Animator animator);

    public abstract void prepareShow(Animator animator);

    public abstract void resetToShown(Animator animator);

    public ValueAnimator hide() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        // animateIn gets the animator on each frame; its animatedValue goes from 0 to 1.
        animator.addUpdateListener(this::animateIn);
        animator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel too, so this flag keeps
            // finishHide from running after finishReset.
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                // Cleared on start so that a restarted animator can finish normally again.
                canceled = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                finishHide(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
                finishReset(animation);
            }
        });
        animator.start();
        return animator;
    }

    public ValueAnimator show() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        animator.addUpdateListener(this::animateOut);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                prepareShow(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                resetToShown(animation);
            }
        });
        animator.start();
        return animator;
    }
}
