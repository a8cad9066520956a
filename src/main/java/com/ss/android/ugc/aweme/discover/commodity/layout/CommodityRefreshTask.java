/*
 * Runnable that calls refresh on the card it holds, unless PatchProxy reports the call as handled,
 * so a refresh can be passed to anything that runs a Runnable.
 */
package com.ss.android.ugc.aweme.discover.commodity.layout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommodityRefreshTask implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private final CommodityCardView card;
  
  CommodityRefreshTask(CommodityCardView card) {
    this.card = card;
  }
  
  @Override
  public final void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84419).isSupported)
      return; 
    this.card.refresh();
  }
}
