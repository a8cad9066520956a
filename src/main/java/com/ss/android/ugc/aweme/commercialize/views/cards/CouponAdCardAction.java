/*
 * Adds coupon-card behaviour on top of AbsAdCardAction. The constructor sets the card background
 * resource and makes the cover visible. Both overrides call the parent method first and then add
 * their own step. A click also sends a click log and posts an AdEvent. A background refresh may
 * replace the content view's background with the coupon one.
 */
package com.ss.android.ugc.aweme.commercialize.views.cards;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.commercialize.event.AdEvent;
import com.ss.android.ugc.aweme.commercialize.utils.AdCheckUtils;
import com.ss.android.ugc.aweme.commercialize.utils.AdDataCallback;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.CardStruct;
import com.ss.android.ugc.aweme.utils.EventBus2;

public class CouponAdCardAction extends AbsAdCardAction {
  public static ChangeQuickRedirect patchRedirect;
  
  public CouponAdCardAction(Context context, Aweme aweme, AdCardView cardView) {
    super(context, aweme, cardView);
    this.layoutRes = R.drawable.ad_card_bg;
    this.coverVisible = true;
  }
  
  @Override
  public final void onCardClick() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 77279).isSupported)
      return; 
    super.onCardClick();
    // Sends tag "click" with label "card" for this aweme, after the parent's click handling has
    // run.
    sendAdLog(new AdDataCallback.Builder().tag("click").label("card").aweme(this.aweme).build());
    EventBus2.post(new AdEvent(this.aweme, 17));
  }
  
  @Override
  public final void refreshCardBackground() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 77278).isSupported)
      return; 
    super.refreshCardBackground();
    CardStruct cardStruct = AdCheckUtils.getCardStruct(this.aweme);
    // Uses the coupon background only when card data exists, its style is not 2, and the holder
    // has a content view. Otherwise the background set by the parent refresh stays as it is.
    if (cardStruct != null && cardStruct.getCardStyle() != 2 && this.holder.getContentView() != null)
      this.holder.getContentView().setBackgroundResource(R.drawable.ad_coupon_card_bg); 
  }
}
