/*
 * A Lottie animation view that every constructor sets up the same way. Image assets load from the
 * images folder. A listener resets the layer type to none when an animation ends or is cancelled.
 * On detach, the view runs the parent's detach, cancels its animation, and reports itself to
 * ImageLossMonitor. Every non-constructor method first asks PatchProxy whether its redirect
 * handles the call, and returns early if so.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import android.view.View;
import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.lancet.ImageLossMonitor;

public class AnimationImageView extends LottieAnimationView {
    public static ChangeQuickRedirect redirect;

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 56601).isSupported) {
            return;
        }
        // This second check uses the static redirect on AnimationImageView$2. If it reports the
        // call as supported, neither the detach steps nor the monitor call run.
        if (!PatchProxy.proxy(new Object[]{this}, null, AnimationImageView$2.redirect, true, 56598).isSupported) {
            // Original detach logic, skipped when a patch handles it
            if (!PatchProxy.proxy(new Object[0], this, redirect, false, 56602).isSupported) {
                super.onDetachedFromWindow();
                // cancelAnimation comes after the parent's detach, so a view that has left the
                // window does not keep animating.
                cancelAnimation();
            }
            // The monitor call sits outside the inner check, so it still runs when the inner
            // redirect takes over the super and cancel steps.
            ImageLossMonitor.recordDetach(this);
        }
    }

    /**
     * Every constructor calls this after super, so the asset folder and the listener are set
     * before any code can start an animation on the view.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 56599).isSupported) {
            return;
        }
        // Lottie looks up the image assets that an animation refers to under this folder, which is
        // a path inside assets.
        setImageFolder("images");
        addAnimatorListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, redirect, false, 56597).isSupported) {
                    return;
                }
                super.onAnimationEnd(animator);
                // View.LAYER_TYPE_NONE drops any layer used during the animation; cancel does the
                // same.
                setLayerType(View.LAYER_TYPE_NONE, null);
            }

            @Override
            public final void onAnimationCancel(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, redirect, false, 56596).isSupported) {
                    return;
                }
                super.onAnimationCancel(animator);
                setLayerType(View.LAYER_TYPE_NONE, null);
            }
        });
    }

    /**
     * Passes the folder to setImageAssetsFolder behind the same redirect check as the other
     * methods.
     */
    private void setImageFolder(String folder) {
        if (PatchProxy.proxy(new Object[]{folder}, this, redirect, false, 56600).isSupported) {
            return;
        }
        setImageAssetsFolder(folder);
    }

    public AnimationImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public AnimationImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public AnimationImageView(Context context) {
        super(context);
        init();
    }

}
