/*
 * The V2 download-style ad card. It hides itself after handling an AdCardClose event. The close
 * handler clears cardVisible, sets the raw ad's once-clicked flag, and dispatches the
 * half-web-page hide action through the card view. onCardShow then stops calling the parent show
 * for this instance.
 */
package com.ss.android.ugc.aweme.commercialize.views.cards;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.commercialize.event.AdCardClose;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.greenrobot.eventbus.Subscribe;

public class DownloadAdCardActionV2 extends AbsAdCardActionV2 {
  public static ChangeQuickRedirect patchRedirect;
  
  /**
   * True until a qualifying close event arrives. Only the subscriber changes it, and only to
   * false.
   */
  private boolean cardVisible = true;
  
  public DownloadAdCardActionV2(Context context, Aweme aweme, AdCardView cardView) {
    super(context, aweme, cardView);
    this.layoutRes = R.drawable.ad_card_bg;
  }
  
  @Override
  public final void onCardShow() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 77284).isSupported)
      return; 
    if (this.cardVisible)
      super.onCardShow(); 
  }
  
  // On the first card close, the card stays hidden and the half web page is hidden.
  @Subscribe
  public void onEvent(AdCardClose close) {
    if (PatchProxy.proxy(new Object[] { close }, this, patchRedirect, false, 77285).isSupported)
      return; 
    // Both conditions must hold: a raw ad is present and isCardOnceClick is false. Otherwise the
    // event changes nothing.
    if (this.aweme.getAwemeRawAd() != null && !this.aweme.getAwemeRawAd().isCardOnceClick()) {
      this.cardVisible = false;
      this.aweme.getAwemeRawAd().setCardOnceClick(true);
      this.cardView.dispatch("ACTION_HALF_WEB_PAGE_HIDE", (Object) null);
    } 
  }
}
