/*
 * Animator update listener that resizes a card's container and content on each frame. Width is
 * interpolated between the target width (progress 0) and the stored containerWidth (progress 1),
 * and height follows through containerRatio. The content is then fitted to the new container with
 * the same ratio test CommodityLayoutTask uses for mode 1.
 */
package com.ss.android.ugc.aweme.discover.commodity.layout;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommodityResizeListener implements ValueAnimator.AnimatorUpdateListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private final CommodityCardView card;
  
  CommodityResizeListener(CommodityCardView card) {
    this.card = card;
  }
  
  public final void onAnimationUpdate(ValueAnimator animator) {
    if (PatchProxy.proxy(new Object[] { animator }, this, changeQuickRedirect, false, 84421).isSupported)
      return; 
    CommodityCardView card = this.card;
    if (PatchProxy.proxy(new Object[] { animator }, card, CommodityCardView.changeQuickRedirect, false, 84462).isSupported)
      return;
    // The value is a Float because CommodityFadeInTask builds the animator with ofFloat, running
    // from 1 down to 0.
    float progress = (Float) animator.getAnimatedValue();
    if (!PatchProxy.proxy(new Object[] { progress }, card, CommodityCardView.changeQuickRedirect, false, 84449).isSupported) {
      // Example: containerWidth 400, target width 300, progress 0.5 gives extra 50, so width 350
      // and, with containerRatio 1.5, height 525.
      int extraWidth = (int) ((card.containerWidth - card.targetSize.width) * progress);
      ViewGroup.LayoutParams containerParams = card.containerView.getLayoutParams();
      containerParams.width = card.targetSize.width + extraWidth;
      containerParams.height = (int) (containerParams.width * card.containerRatio);
      if (!PatchProxy.proxy(new Object[0], card, CommodityCardView.changeQuickRedirect, false, 84441).isSupported) {
        // Resize the content to follow the container
        ViewGroup.LayoutParams contentParams = card.contentView.getLayoutParams();
        ViewGroup.LayoutParams currentContainerParams = card.containerView.getLayoutParams();
        // The content's height follows the container when its ratio lies strictly between 1 and
        // the container's ratio. Otherwise its width follows the container and its height is width
        // times ratio.
        if (!(card.getContentRatio() >= card.containerRatio) && !(card.getContentRatio() <= 1.0F)) {
          contentParams.height = currentContainerParams.height;
          contentParams.width = (int) (contentParams.height / card.getContentRatio());
        } else {
          contentParams.width = currentContainerParams.width;
          contentParams.height = (int) (contentParams.width * card.getContentRatio());
        }
      }
    }
    // Runs even when PatchProxy handled the sizing step, as long as the outer check did not
    // return.
    card.containerView.requestLayout();
  }
}
