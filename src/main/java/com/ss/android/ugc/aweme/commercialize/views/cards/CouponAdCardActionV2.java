/*
 * Coupon-card behaviour for the V2 card action. It matches the first version except that the event
 * posting and the card data both go through AdDependencies. When adDepend is absent, those steps
 * quietly do nothing. The constructor sets the card background and shows the cover. Both overrides
 * run the parent method before their own work.
 */
package com.ss.android.ugc.aweme.commercialize.views.cards;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.commercialize.depend.AdDependencies;
import com.ss.android.ugc.aweme.commercialize.utils.AdDataCallback;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.CardStruct;

public class CouponAdCardActionV2 extends AbsAdCardActionV2 {
  public static ChangeQuickRedirect patchRedirect;
  
  public CouponAdCardActionV2(Context context, Aweme aweme, AdCardView cardView) {
    super(context, aweme, cardView);
    this.layoutRes = R.drawable.ad_card_bg;
    this.coverVisible = true;
  }
  
  @Override
  public final void onCardClick() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 77281).isSupported)
      return; 
    super.onCardClick();
    sendAdLog(new AdDataCallback.Builder().tag("click").label("card").aweme(this.aweme).build());
    // The click log is always sent, but event 17 is posted only when an adDepend is present.
    // Without one, the click produces no AdEvent.
    if (AdDependencies.getInstance().adDepend != null)
      AdDependencies.getInstance().adDepend.postAdEvent(this.aweme, 17); 
  }
  
  @Override
  public final void refreshCardBackground() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 77280).isSupported)
      return; 
    super.refreshCardBackground();
    // Starts as null, so a missing adDepend leads to the same result as missing card data: the
    // coupon background is not applied.
    CardStruct cardStruct = null;
    if (AdDependencies.getInstance().adDepend != null)
      cardStruct = AdDependencies.getInstance().adDepend.getCardStruct(this.aweme); 
    // Requires card data, a style other than 2, and a content view. If any of these fails, the
    // background from the parent refresh is kept.
    if (cardStruct != null && cardStruct.getCardStyle() != 2 && this.holder.getContentView() != null)
      this.holder.getContentView().setBackgroundResource(R.drawable.ad_coupon_card_bg); 
  }
}
