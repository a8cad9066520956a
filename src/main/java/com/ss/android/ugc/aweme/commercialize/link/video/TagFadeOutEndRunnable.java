/*
 * Serves as the end action of TagFadeOutClickListener's fade. It sets the tag layout to GONE,
 * restores full alpha and notifies the callback with onTagClosed, unless a PatchProxy check
 * reports the run as supported.
 */
package com.ss.android.ugc.aweme.commercialize.link.video;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TagFadeOutEndRunnable implements Runnable {

  public static ChangeQuickRedirect patchRedirect;
  private final CommerceTagLayout tagLayout;
  private final TagCallback callback;

  TagFadeOutEndRunnable(CommerceTagLayout commerceTagLayout, TagCallback tagCallback) {
    this.tagLayout = commerceTagLayout;
    this.callback = tagCallback;
  }

  @Override
  public final void run() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 73334).isSupported) {
      return;
    }
    CommerceTagLayout tagLayout = this.tagLayout;
    TagCallback callback = this.callback;
    if (!PatchProxy.proxy(new Object[]{tagLayout, callback}, null, ImageTagView.quickRedirect, true, 73340)
        .isSupported) {
      tagLayout.setVisibility(View.GONE);
      tagLayout.setAlpha(1.0F);
      // The callback is used without a null check, so the runnable must be built with a non-null
      // TagCallback.
      callback.onTagClosed();
    }
  }
}
