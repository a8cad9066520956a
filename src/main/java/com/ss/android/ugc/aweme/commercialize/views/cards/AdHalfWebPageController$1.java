/*
 * Turns the card view's half-web-page listener callbacks into dispatches on the owning
 * controller's event bus. A cover click and a dismissal each become a named action there. Each
 * callback first lets the PatchProxy hook take over, and returns early when the hook reports the
 * call as supported.
 */
package com.ss.android.ugc.aweme.commercialize.views.cards;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdHalfWebPageController$1 implements AdCardView.AdHalfWebPageListener {
  public static ChangeQuickRedirect patchRedirect;
  
  /**
   * The owning controller. Both callbacks read its eventBus on every call, and onDismiss also
   * reads its cardView.
   */
  final AdHalfWebPageController controller;
  
  AdHalfWebPageController$1(AdHalfWebPageController controller) {
    this.controller = controller;
  }
  
  @Override
  public final void onCoverClick() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 77117).isSupported)
      return; 
    this.controller.eventBus.dispatch("ON_AD_HALF_WEB_PAGE_CLICK_COVER", (Object) null);
  }
  
  @Override
  public final void onDismiss() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 77116).isSupported)
      return; 
    // Collapse when the card allows it, otherwise hide the half web page.
    if (this.controller.cardView == null || !this.controller.cardView.canCollapse()) {
      this.controller.eventBus.dispatch("ACTION_HALF_WEB_PAGE_HIDE", (Object) null);
      return;
    } 
    // The collapse action carries true as its payload. A null cardView takes the hide branch
    // instead, so canCollapse is never called on null.
    this.controller.eventBus.dispatch("ACTION_HALF_WEB_PAGE_COLLAPSE", Boolean.valueOf(true));
  }
}
