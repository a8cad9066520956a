/*
 * Adapts a two-argument Kotlin function to attach the stored raw ad to an ad event sender: invoke
 * takes the sender and a Boolean and returns whatever setRawAd returns, unless a registered patch
 * answers first.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.commercialize.log.AdLog;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

import kotlin.jvm.functions.Function2;

public final class AwemeRawAdLogFunction implements Function2 {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * The ad attached on every invoke; it is set once at construction and never reassigned.
   */
  private final AwemeRawAd rawAd;
  
  AwemeRawAdLogFunction(AwemeRawAd rawAd) {
    this.rawAd = rawAd;
  }
  
  @Override
  public final Object invoke(Object sender, Object paramObject2) {
    // When a patch is registered for this method, PatchProxy returns its result and the body below
    // is skipped.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { sender, paramObject2 }, this, changeQuickRedirect, false, 87568);
    if (patchProxyResult.isSupported)
      return patchProxyResult.result; 
    AwemeRawAd awemeRawAd = this.rawAd;
    // sender must be an AdLog.AdEventSender and paramObject2 a Boolean, or the casts throw
    // ClassCastException. A patch registered on SearchVideoCardViewHolder can supply the result
    // instead.
    Boolean flag = (Boolean)paramObject2;
    PatchProxyResult holderResult = PatchProxy.proxy(new Object[] { awemeRawAd, sender, flag }, null, SearchVideoCardViewHolder.changeQuickRedirect, true, 87589);
    if (holderResult.isSupported)
      return holderResult.result; 
    return ((AdLog.AdEventSender)sender).setRawAd(awemeRawAd);
  }
}
