/*
 * On each animation frame, takes the animator's current value and writes it as the bubble content
 * view's layout width; setLayoutParams then asks for a relayout.
 */
package com.ss.android.ugc.aweme.shortvideo.view;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/** Sets the bubble's content width to each value of its width animation. */
public final class HintWidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final HintBubbleView bubble;

    public HintWidthAnimatorListener(HintBubbleView bubble) {
        this.bubble = bubble;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = bubble.contentView.getLayoutParams();
        // The cast expects an integer animator; any other value type throws ClassCastException.
        params.width = (Integer) animation.getAnimatedValue();
        bubble.contentView.setLayoutParams(params);
    }
}
