/*
 * Forwards a click to the owning ImageTagView's callback through onTagClick, after reporting the
 * click to ClickAgent. It never calls onTagClosed.
 */
package com.ss.android.ugc.aweme.commercialize.link.video;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 标签的点击回调
 */
public final class TagCloseClickListener implements View.OnClickListener {

  public static ChangeQuickRedirect patchRedirect;
  private final ImageTagView owner;

  TagCloseClickListener(ImageTagView owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 73332).isSupported) {
      return;
    }
    ClickAgent.onClick(view);
    ImageTagView owner = this.owner;
    // The callback is read at click time and may be null. A supported PatchProxy result at either
    // check also stops the forwarding.
    if (!PatchProxy.proxy(new Object[]{view}, owner, ImageTagView.quickRedirect, false, 73335).isSupported
        && owner.callback != null) {
      owner.callback.onTagClick();
    }
  }
}
