/*
 * Animator listener for HeaderDetailActivity that acts only when an animation starts. It puts the
 * given view into a collapsed, transparent, unrotated state and then makes it visible. The repeat,
 * cancel and end callbacks do nothing.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.animation.Animator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HeaderDetailActivity$4 implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    final View animatedView;
    final HeaderDetailActivity activity;

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    HeaderDetailActivity$4(HeaderDetailActivity headerDetailActivity, View view) {
        this.activity = headerDetailActivity;
        this.animatedView = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 157852).isSupported) {
            return;
        }
        // Zero scale and alpha are set before VISIBLE so the view never appears at full size for a
        // frame; the animator takes it from these values.
        animatedView.setScaleX(0.0f);
        animatedView.setScaleY(0.0f);
        animatedView.setAlpha(0.0f);
        animatedView.setRotation(0.0f);
        animatedView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }
}
