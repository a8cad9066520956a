/*
 * Fades and slides one view. animateIn moves it toward slideDistance while alpha falls from 1 to
 * 0, and animateOut moves it from slideDistance back to 0 while alpha rises to 0. prepareShow sets
 * the starting state that animateOut expects, resetToShown puts the view back in place at full
 * opacity, and finishHide makes it GONE. finishHide and finishReset both call resetState, so
 * changes to duration or slideDistance last only until the next finish.
 */
package com.ss.android.ugc.aweme.discover.helper;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.utils.UnitUtils;

public final class FadeSlideAnimator extends ViewAnimatorBase {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Public and mutable, so callers can change it between runs, but resetState overwrites it with
   * -5 dp.
   */
  public int slideDistance;

  private View view;

  public FadeSlideAnimator(Context context, View view) {
    super(context);
    // The view slides 5 dp up as it fades; resetState keeps that distance.
    this.slideDistance = UnitUtils.dp2px(-5.0D);
    this.view = view;
    resetState();
    this.mode = 1;
  }

  private void resetState() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84719).isSupported)
      return;
    // Every reset restores a 160 ms duration and the -5 dp slide distance.
    this.duration = 160;
    this.slideDistance = UnitUtils.dp2px(-5.0D);
  }

  public final void animateIn(ValueAnimator animator) {
    if (PatchProxy.proxy(new Object[] { animator }, this, changeQuickRedirect, false, 84724).isSupported)
      return;
    // With slideDistance -15 px at fraction 0.5, translationY is -7.5 and alpha is 0.5.
    this.view.setTranslationY(this.slideDistance * animator.getAnimatedFraction());
    this.view.setAlpha(1.0F - animator.getAnimatedFraction());
  }

  public final void animateOut(ValueAnimator animator) {
    if (PatchProxy.proxy(new Object[] { animator }, this, changeQuickRedirect, false, 84721).isSupported)
      return;
    // Mirror of animateIn. At fraction 0.25 with slideDistance -15 px, translationY is -11.25 and
    // alpha is 0.25.
    this.view.setTranslationY(this.slideDistance * (1.0F - animator.getAnimatedFraction()));
    this.view.setAlpha(animator.getAnimatedFraction());
  }

  public final void finishHide(Animator animator) {
    if (PatchProxy.proxy(new Object[] { animator }, this, changeQuickRedirect, false, 84717).isSupported)
      return;
    // Hiding the view also resets the duration and distance for the next run.
    this.view.setVisibility(View.GONE);
    resetState();
  }

  /**
   * Unlike finishHide, this leaves visibility, translation and alpha as they are.
   */
  public final void finishReset(Animator animator) {
    if (PatchProxy.proxy(new Object[] { animator }, this, changeQuickRedirect, false, 84722).isSupported)
      return;
    resetState();
  }

  public final void prepareShow(Animator animator) {
    if (PatchProxy.proxy(new Object[] { animator }, this, changeQuickRedirect, false, 84718).isSupported)
      return;
    // The view starts transparent at slideDistance, which matches the first frame of
    // animateOut.
    this.view.setVisibility(View.VISIBLE);
    this.view.setTranslationY(this.slideDistance);
    this.view.setAlpha(0.0F);
  }

  /**
   * Visibility is not touched, so this only undoes the slide and fade on a view that is already
   * visible.
   */
  public final void resetToShown(Animator animator) {
    if (PatchProxy.proxy(new Object[] { animator }, this, changeQuickRedirect, false, 84720).isSupported)
      return;
    this.view.setTranslationY(0.0F);
    this.view.setAlpha(1.0F);
  }
}
