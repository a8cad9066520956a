/*
 * Animates a bubble view in or out by scaling both axes around a pivot on the side set by gravity.
 * run computes the pivot from the view's position, its measured size and the bubble layout's
 * offset, adds paired scale animators to the controller's shared animatorSet, applies the
 * controller's show or hide duration and optional overshoot, then starts the set. A listener shows
 * the view as a show starts and, when a hide ends, hides it and calls the controller's onHidden.
 */
package com.ss.android.ugc.aweme.poi.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BubbleShowRunnable implements Runnable {
    public static ChangeQuickRedirect sPatchRedirect;

    final BubbleAnimationController controller;
    final int gravity;
    final View anchorView;
    final boolean show;

    BubbleShowRunnable(BubbleAnimationController controller, int gravity, View anchorView, boolean show) {
        this.controller = controller;
        this.gravity = gravity;
        this.anchorView = anchorView;
        this.show = show;
    }

    @Override
    public final void run() {
        int pivotY;
        int pivotX;
        // When a hot patch handles run, or the controller has no animatorSet, nothing is animated
        // and visibility is left as it is.
        if (!PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 154365).isSupported && this.controller.animatorSet != null) {
            // Gravity values follow android.view.Gravity: 3 LEFT, 5 RIGHT, 48 TOP, 80 BOTTOM. For
            // LEFT with x 100, measured width 200, y 50 and bubble offset 30, the pivot is (300,
            // 80).
            switch (this.gravity) {
                case 3:
                    pivotX = (int) (this.anchorView.getX() + ((float) this.anchorView.getMeasuredWidth()));
                    pivotY = (int) (this.anchorView.getY() + this.controller.bubbleLayout.getBubbleOffset());
                    break;
                case 5:
                    pivotX = (int) this.anchorView.getX();
                    pivotY = (int) (this.anchorView.getY() + this.controller.bubbleLayout.getBubbleOffset());
                    break;
                case 48:
                    pivotX = (int) (this.anchorView.getX() + this.controller.bubbleLayout.getBubbleOffset());
                    pivotY = (int) (this.anchorView.getY() + ((float) this.anchorView.getMeasuredHeight()));
                    break;
                case 80:
                    pivotX = (int) (this.anchorView.getX() + this.controller.bubbleLayout.getBubbleOffset());
                    pivotY = (int) this.anchorView.getY();
                    break;
                // Any other gravity scales about (0, 0).
                default:
                    pivotY = 0;
                    pivotX = 0;
                    break;
            }
            this.anchorView.setPivotY((float) pivotY);
            this.anchorView.setPivotX((float) pivotX);
            // Show scales from 0 to 1, hide from 1 to 0, on both axes.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.anchorView, "scaleX", this.show ? 0.0f : 1.0f, this.show ? 1.0f : 0.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.anchorView, "scaleY", this.show ? 0.0f : 1.0f, this.show ? 1.0f : 0.0f);
            this.controller.animatorSet.play(scaleXAnimator).with(scaleYAnimator);
            this.controller.animatorSet.setDuration(this.show ? this.controller.showDuration : this.controller.hideDuration);
            if (this.controller.useOvershoot) {
                // Tension 1.0 lets the scale pass its target briefly before settling.
                this.controller.animatorSet.setInterpolator(new OvershootInterpolator(1.0f));
            }
            this.controller.animatorSet.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect sPatchRedirect;

                @Override
                public final void onAnimationEnd(Animator animator) {
                    // Only a hide acts at the end: the view is removed from layout with GONE
                    // before the controller is told through onHidden.
                    if (!PatchProxy.proxy(new Object[]{animator}, this, sPatchRedirect, false, 154364).isSupported && !BubbleShowRunnable.this.show) {
                        BubbleShowRunnable.this.anchorView.setVisibility(View.GONE);
                        BubbleShowRunnable.this.controller.onHidden();
                    }
                }

                @Override
                public final void onAnimationStart(Animator animator) {
                    if (!PatchProxy.proxy(new Object[]{animator}, this, sPatchRedirect, false, 154363).isSupported) {
                        super.onAnimationStart(animator);
                        // Showing makes the view VISIBLE as the animation starts, so it is seen
                        // growing from zero scale rather than appearing afterwards.
                        if (BubbleShowRunnable.this.show) {
                            BubbleShowRunnable.this.anchorView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            this.controller.animatorSet.start();
        }
    }
}
