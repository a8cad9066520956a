/*
 * Extends the cell auto-play helper for a cell whose content view shows an animated cover image.
 * Showing or revealing starts the cover's animation when it has one; otherwise shouldResume
 * records that a start is pending. bindAnimationListener attaches the listener to an
 * AnimatedDrawable2 and replays reveal if a start was pending. hide and markVisible clear the
 * pending flag.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder;

import android.graphics.drawable.Animatable;

import com.bytedance.lighten.loader.SmartImageView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchVideoCoverCellAutoPlayHelper extends SearchVideoCellAutoPlayHelper {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private AnimationListener animationListener = new AnimationListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      
      public final void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {}
      
      public final void onAnimationRepeat(AnimatedDrawable2 drawable) {}
      
      public final void onAnimationReset(AnimatedDrawable2 drawable) {}
      
      public final void onAnimationStart(AnimatedDrawable2 drawable) {
        if (PatchProxy.proxy(new Object[] { drawable }, this, changeQuickRedirect, false, 87667).isSupported)
          return; 
        host.getCellView().postDelayed(new Runnable() {
              public static ChangeQuickRedirect changeQuickRedirect;
              
              @Override
              public final void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87666).isSupported && drawable.isRunning())
                  return; 
              }
            },  3000L);
      }
      
      public final void onAnimationStop(AnimatedDrawable2 drawable) {}
    };
  
  /**
   * True while a start is waiting for an animatable; updatePlayState sets and clears it, and hide
   * and markVisible also clear it.
   */
  public boolean shouldResume;
  
  public SearchVideoCoverCellAutoPlayHelper(SearchVideoCellAutoPlayHelper.SearchVideoCellHost host) {
    super(host);
  }
  
  // Hooks the animated cover drawable and resumes playback when it is pending.
  public final void bindAnimationListener() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87668).isSupported)
      return; 
    // Each getContentView call goes through the parent's patch check again. When the view is not a
    // SmartImageView or has no controller, no listener is attached, but a pending start is still
    // replayed.
    if (getContentView() instanceof SmartImageView) {
      SmartImageView smartImageView = (SmartImageView)getContentView();
      if (smartImageView.getController() != null) {
        Animatable animatable = smartImageView.getController().getAnimatable();
        if (animatable instanceof AnimatedDrawable2)
          ((AnimatedDrawable2)animatable).setAnimationListener(this.animationListener); 
      } 
    } 
    // reveal here is this class's override, so the host start callback runs and updatePlayState
    // retries; once the animatable exists, shouldResume is cleared.
    if (this.shouldResume)
      reveal(); 
  }
  
  /**
   * The cover's animation plays while the cell shows; a cover that is not bound yet is left
   * pending (shouldResume) for bindAnimationListener.
   */
  private void updatePlayState() {
    Animatable animatable = null;
    if (getContentView() instanceof SmartImageView && ((SmartImageView) getContentView()).getController() != null)
      animatable = ((SmartImageView) getContentView()).getController().getAnimatable(); 
    // A missing controller and a controller without an animatable are treated alike: the start is
    // remembered for bindAnimationListener.
    if (animatable == null) {
      this.shouldResume = true;
      return;
    } 
    this.shouldResume = false;
    // Because of the running check, repeated show and reveal calls leave an animation that is
    // already in progress untouched.
    if (!animatable.isRunning())
      animatable.start(); 
  }
  
  @Override
  public final String getLabel() {
    return "SearchVideoCoverCellAutoPlayHelper";
  }
  
  @Override
  public final void hide() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87672).isSupported)
      return; 
    super.hide();
    // Hiding cancels a pending start, so a later bindAnimationListener will not reveal a hidden
    // cell; this override does not stop a running animation.
    this.shouldResume = false;
  }
  
  @Override
  public final void markVisible() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87670).isSupported)
      return; 
    super.markVisible();
    this.shouldResume = false;
  }
  
  @Override
  public final void reveal() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87669).isSupported)
      return; 
    super.reveal();
    updatePlayState();
  }
  
  @Override
  public final void show(int position) {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(position) }, this, changeQuickRedirect, false, 87671).isSupported)
      return; 
    super.show(position);
    updatePlayState();
  }
}
