/*
 * Makes the holder's overlay view visible when run, unless a registered patch for run takes its
 * place.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder;

import android.view.View;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchVideoCardShowRunnable implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Card whose overlay is shown.
   */
  final SearchVideoCardViewHolder holder;
  
  SearchVideoCardShowRunnable(SearchVideoCardViewHolder holder) {
    this.holder = holder;
  }
  
  @Override
  public final void run() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87572).isSupported)
      this.holder.overlayView.setVisibility(View.VISIBLE); 
  }
}
