/*
 * Forwards a click on a LinkTagView to that view's TagCallback through onTagClick, after reporting
 * the click to ClickAgent. A PatchProxy result marked supported skips the forwarding.
 */
package com.ss.android.ugc.aweme.commercialize.link.video;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LinkTagClickListener implements View.OnClickListener {

  public static ChangeQuickRedirect patchRedirect;
  private final LinkTagView owner;

  LinkTagClickListener(LinkTagView owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 73341).isSupported) {
      return;
    }
    ClickAgent.onClick(view);
    LinkTagView owner = this.owner;
    // The callback is read at click time, so a later setLinkTagCallBack still takes effect. It can
    // be null before bind runs, and then nothing is notified.
    if (!PatchProxy.proxy(new Object[]{view}, owner, LinkTagView.patchRedirect, false, 73352).isSupported
        && owner.callback != null) {
      owner.callback.onTagClick();
    }
  }
}
