/*
 * Keeps a search video card's overlay in step with its play box: when playback starts the holder
 * is notified and the overlay is shown, and when it stops the overlay is hidden.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder;

import android.view.View;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.playbox.SearchVideoPlayBox;
import com.ss.android.ugc.aweme.feed.model.Aweme;

public final class SearchVideoCardPlayBoxListener implements SearchVideoPlayBox.PlayBoxStateListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Card whose overlay and play callback are driven; neither callback reads the passed Aweme
   * except to hand it to the patch check.
   */
  final SearchVideoCardViewHolder holder;
  
  public SearchVideoCardPlayBoxListener(SearchVideoCardViewHolder holder) {
    this.holder = holder;
  }
  
  @Override
  public final void onPlayStarted(Aweme aweme) {
    // A registered patch for either callback replaces the whole body, including the visibility
    // change.
    if (PatchProxy.proxy(new Object[] { aweme }, this, changeQuickRedirect, false, 87569).isSupported)
      return; 
    // The holder is told about playback before the overlay turns visible.
    this.holder.onVideoPlay();
    this.holder.overlayView.setVisibility(View.VISIBLE);
  }
  
  @Override
  public final void onPlayStopped(Aweme aweme) {
    if (PatchProxy.proxy(new Object[] { aweme }, this, changeQuickRedirect, false, 87570).isSupported)
      return; 
    // View.GONE, so the overlay also gives up its layout space.
    this.holder.overlayView.setVisibility(View.GONE);
  }
}
