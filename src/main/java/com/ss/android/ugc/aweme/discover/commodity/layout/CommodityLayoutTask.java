/*
 * Runnable that records the container's measured width and its height-to-width ratio on the card,
 * then sizes the content and container according to card.layoutMode. The stored containerWidth and
 * containerRatio are later read by CommodityResizeListener, so this task must run after the
 * container has been measured. Any layoutMode other than 1 to 4 only updates those two values.
 * Every branch except mode 1 ends with requestLayout on the container, and mode 1 calls it on the
 * content.
 */
package com.ss.android.ugc.aweme.discover.commodity.layout;

import android.view.ViewGroup;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommodityLayoutTask implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private final CommodityCardView card;
  
  CommodityLayoutTask(CommodityCardView card) {
    this.card = card;
  }
  
  @Override
  public final void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84417).isSupported)
      return; 
    CommodityCardView card = this.card;
    if (PatchProxy.proxy(new Object[0], card, CommodityCardView.changeQuickRedirect, false, 84445).isSupported)
      return;
    // The measured values are only meaningful after a layout pass; if containerWidth is 0, the
    // float division below yields Infinity or NaN instead of throwing.
    card.containerWidth = card.containerView.getMeasuredWidth();
    card.containerRatio = (float) card.containerView.getMeasuredHeight() / card.containerWidth;
    if (card.layoutMode == 1) {
      // Fit the content to the container's width or height depending on the aspect ratios
      if (!PatchProxy.proxy(new Object[0], card, CommodityCardView.changeQuickRedirect, false, 84458).isSupported) {
        // Content ratio is used as height over width. With a 400x600 container (ratio 1.5),
        // content ratio 1.2 takes this branch: width = 600 / 1.2 = 500. Content ratio 2.0 falls
        // through: height = 400 * 2.0 = 800.
        if (!(card.getContentRatio() >= card.containerRatio) && !(card.getContentRatio() <= 1.0F)) {
          card.contentView.getLayoutParams().width = (int) (card.containerView.getMeasuredHeight() / card.getContentRatio());
          card.contentView.requestLayout();
          return;
        }
        card.contentView.getLayoutParams().height = (int) (card.containerView.getMeasuredWidth() * card.getContentRatio());
        card.contentView.requestLayout();
      }
      return;
    }
    if (card.layoutMode == 2) {
      // Keep the target size on the longer side and grow the container to hold the content
      if (!PatchProxy.proxy(new Object[0], card, CommodityCardView.changeQuickRedirect, false, 84430).isSupported) {
        ViewGroup.LayoutParams containerParams = card.containerView.getLayoutParams();
        ViewGroup.LayoutParams contentParams = card.contentView.getLayoutParams();
        if (containerParams == null)
          return;
        if (contentParams == null)
          return;
        // A ratio of at least 1 (square or taller) pins the height to the target. For a 300x300
        // target and ratio 1.5, content is 200x300 and the container is 300x300. For ratio 0.5,
        // content is 300x150 and the container is 300 wide and max(150, 300) = 300 tall.
        if (card.getContentRatio() >= 1.0F) {
          contentParams.height = card.targetSize.height;
          contentParams.width = (int) (contentParams.height / card.getContentRatio());
          containerParams.height = card.targetSize.height;
          // Math.max keeps the container at least as large as the target on the free side.
          containerParams.width = Math.max(contentParams.width, card.targetSize.width);
        } else {
          contentParams.width = card.targetSize.width;
          contentParams.height = (int) (contentParams.width * card.getContentRatio());
          containerParams.width = card.targetSize.width;
          containerParams.height = Math.max(contentParams.height, card.targetSize.height);
        }
        card.containerView.requestLayout();
      }
      return;
    }
    if (card.layoutMode == 3) {
      // Fixed content sizes for square, portrait and landscape content
      if (!PatchProxy.proxy(new Object[0], card, CommodityCardView.changeQuickRedirect, false, 84459).isSupported) {
        ViewGroup.LayoutParams containerParams = card.containerView.getLayoutParams();
        ViewGroup.LayoutParams contentParams = card.contentView.getLayoutParams();
        if (containerParams == null)
          return;
        if (contentParams == null)
          return;
        float ratio = card.getContentRatio();
        // Exact float equality, so only a ratio of exactly 1.0 counts as square and gets the
        // target size.
        if (ratio == 1.0F) {
          contentParams.width = card.targetSize.width;
          contentParams.height = card.targetSize.height;
        } else if (ratio > 1.0F) {
          // Taller content (ratio above 1) gets a 270x360 dp box, and wider content gets 360x270
          // dp. The container is always set to the target size.
          contentParams.width = (int) UIUtils.dip2Px(AppContextManager.INSTANCE.getApplicationContext(), 270.0F);
          contentParams.height = (int) UIUtils.dip2Px(AppContextManager.INSTANCE.getApplicationContext(), 360.0F);
        } else {
          contentParams.width = (int) UIUtils.dip2Px(AppContextManager.INSTANCE.getApplicationContext(), 360.0F);
          contentParams.height = (int) UIUtils.dip2Px(AppContextManager.INSTANCE.getApplicationContext(), 270.0F);
        }
        containerParams.width = card.targetSize.width;
        containerParams.height = card.targetSize.height;
        card.containerView.requestLayout();
      }
      return;
    }
    if (card.layoutMode == 4) {
      // Content takes the container's measured size
      if (!PatchProxy.proxy(new Object[0], card, CommodityCardView.changeQuickRedirect, false, 84447).isSupported) {
        ViewGroup.LayoutParams containerParams = card.containerView.getLayoutParams();
        // Copies the measured size into the layout params, which fixes the container at its
        // current size, and the content is given the same size.
        containerParams.width = card.containerView.getMeasuredWidth();
        containerParams.height = card.containerView.getMeasuredHeight();
        ViewGroup.LayoutParams contentParams = card.contentView.getLayoutParams();
        contentParams.width = containerParams.width;
        contentParams.height = containerParams.height;
        card.containerView.requestLayout();
      }
    }
  }
}
