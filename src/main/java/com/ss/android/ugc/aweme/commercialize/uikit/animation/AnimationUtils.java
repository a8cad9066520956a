/*
 * Static helpers for small view effects: a color animator that sets a view's background, tinting a
 * drawable, dimming a view while it is touched, and animating a drawable background between two
 * colors. animateBackground calls tintDrawable on every frame, and dimOnTouch goes through
 * setTouchAlpha to install a TouchAlphaListener. Each static method first lets a Robust patch
 * redirect supply its result.
 */
package com.ss.android.ugc.aweme.commercialize.uikit.animation;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Utility class of animation<br/>
 * Quick encapsulation of several commonly used animations
 */

public final class AnimationUtils {

    /**
     * Robust patch hook; when it supports a call, that method returns the patch's result instead
     * of running its body.
     */
    public static ChangeQuickRedirect patchRedirect;


    /**
     * Simple wrapper for int animation
     *
     * @param targetView 作用的view
     * @param from       初始值
     * @param to         结束值
     * @param duration   时长
     * @return ValueAnimator
     */
    public static ValueAnimator createIntAnimator(final View targetView,
                                           final int from,
                                           final int to,
                                           final int duration) {
        PatchProxyResult proxyResult =PatchProxy.proxy(new Object[]{targetView,from,to,duration}, null, patchRedirect,
                true,75348);
        if(proxyResult.isSupported){
            return (ValueAnimator)proxyResult.result;
        } else {


            // ArgbEvaluator blends the two ints channel by channel as ARGB colors, so from and to
            // are colors rather than plain numbers.
            ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Each frame writes the blended color as the view's background, and a null
                    // view turns the update into a no-op. The animator is returned unstarted, so
                    // the caller must start it.
                    int val = (Integer) valueAnimator.getAnimatedValue();
                    if (targetView != null) {
                        targetView.setBackgroundColor(val);
                    }
                }
            });
            animator.setDuration(duration);
            animator.setTarget(targetView);
            return animator;
        }
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        PatchProxyResult proxyResult =PatchProxy.proxy(new Object[]{drawable,color}, null, patchRedirect,
                true,75352);
        if(proxyResult.isSupported){
            return (Drawable)proxyResult.result;
        } else {


            // A GradientDrawable also has its fill color set directly, in addition to the tint
            // applied below.
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(color);
            }
            DrawableCompat.setTint(drawable, color);
            return drawable;
        }
    }

    /**
     * change the alpha of the view for the touching event
     *
     * @param target the target view
     */
    public static void dimOnTouch(View target) {
        if (PatchProxy.proxy(new Object[]{target}, null, patchRedirect,
                true,75349).isSupported) {
            return;
        }
        float MIN_ALPHA = 0.75F;
        setTouchAlpha(target, MIN_ALPHA);
    }


    private static void setTouchAlpha(final View view, float minAlpha) {
        if (PatchProxy.proxy(new Object[]{view,minAlpha}, null, patchRedirect,
                true,75347).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }
        // Replaces any touch listener already on the view; the alpha at install time is passed
        // along with the minimum, 0.75 when coming from dimOnTouch.
        view.setOnTouchListener(new TouchAlphaListener(view, minAlpha, view.getAlpha()));
    }

    public static void animateBackground(View view,
                                         final Drawable wrapped,
                                         int beginColor,
                                         int endColor, final long duration) {
        if (PatchProxy.proxy(new Object[]{view,wrapped,beginColor,endColor,duration}, null, patchRedirect,
                true,75351).isSupported) {
            return;
        }
        // Equal colors would animate nothing, so no animator is created.
        if (beginColor == endColor) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), beginColor, endColor);
        // Wrapping and then mutating gives a drawable that shares no state with other drawables,
        // so tint changes stay local; the same instance is reused on every frame.
        Drawable backgroundWrapped = DrawableCompat.wrap(wrapped).mutate();
        // If the wrapped result is a GradientDrawable, its fill starts at the end color;
        // tintDrawable overwrites that fill on each frame.
        if (backgroundWrapped instanceof GradientDrawable) {
            ((GradientDrawable) backgroundWrapped).setColor(endColor);
        }
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, patchRedirect,
                                false,75346).isSupported) {
                            return;
                        }
                        int val = (Integer) valueAnimator.getAnimatedValue();
                        if (view != null) {
                            // Every frame re-tints the same drawable and sets it again as the
                            // background. A null view skips the frames, but the animator still
                            // runs to the end.
                            view.setBackground(tintDrawable(backgroundWrapped, val));
                        }
                    }
                });
        animator.setDuration(duration);
        // Unlike createIntAnimator, this method starts the animation itself and returns nothing
        // the caller could cancel it with.
        animator.start();

    }


}
