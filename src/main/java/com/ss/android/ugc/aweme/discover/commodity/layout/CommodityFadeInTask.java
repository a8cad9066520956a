/*
 * Runnable that, for a card in layout mode 1, animates the container from its measured width down
 * to the target size over 500 ms. Each frame goes to CommodityResizeListener, which reads the
 * containerWidth and containerRatio that CommodityLayoutTask stores.
 */
package com.ss.android.ugc.aweme.discover.commodity.layout;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommodityFadeInTask implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private final CommodityCardView card;
  
  CommodityFadeInTask(CommodityCardView card) {
    this.card = card;
  }
  
  @Override
  public final void run() {
    // Returns early when PatchProxy reports that the call was handled elsewhere.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84420).isSupported)
      return; 
    CommodityCardView card = this.card;
    if (!PatchProxy.proxy(new Object[0], card, CommodityCardView.changeQuickRedirect, false, 84442).isSupported && card.layoutMode == 1) {
      // Shrink the container from its measured width down to the target width
      ValueAnimator animator = ValueAnimator.ofFloat(new float[] { 1.0F, 0.0F });
      animator.addUpdateListener(new CommodityResizeListener(card));
      animator.setDuration(500L);
      animator.start();
    }
  }
}
