package com.ss.android.ugc.aweme.shortvideo.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Once the bubble's text has faded out, it shows the expanded text and the icon. */
public final class HintFadeOutListener extends AnimatorListenerAdapter {
    private final HintBubbleView bubble;

    public HintFadeOutListener(HintBubbleView bubble) {
        this.bubble = bubble;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bubble.textView.setText(bubble.expandedText);
        if (bubble.iconView != null) {
            bubble.iconView.setVisibility(View.VISIBLE);
        }
    }
}
