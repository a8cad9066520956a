/*
 * Starts closing a tag layout from a click. It records the click with ClickAgent and fades the
 * layout's alpha to 0 over 200 ms. Hiding the layout and the onTagClosed notice are left to
 * TagFadeOutEndRunnable. Its patch checks use ImageTagView's redirect.
 */
package com.ss.android.ugc.aweme.commercialize.link.video;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TagFadeOutClickListener implements View.OnClickListener {

  public static ChangeQuickRedirect patchRedirect;
  private final CommerceTagLayout tagLayout;
  private final TagCallback callback;

  TagFadeOutClickListener(CommerceTagLayout commerceTagLayout, TagCallback tagCallback) {
    this.tagLayout = commerceTagLayout;
    this.callback = tagCallback;
  }

  @Override
  public final void onClick(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 73333).isSupported) {
      return;
    }
    ClickAgent.onClick(view);
    CommerceTagLayout tagLayout = this.tagLayout;
    TagCallback callback = this.callback;
    if (!PatchProxy.proxy(new Object[]{tagLayout, callback, view}, null, ImageTagView.quickRedirect, true, 73338)
        .isSupported) {
      // withEndAction runs the runnable only when the animation ends normally. If the animation is
      // cancelled or replaced by a new animation on the layout, the runnable does not run.
      tagLayout.animate().alpha(0.0F).setDuration(200L)
          .withEndAction(new TagFadeOutEndRunnable(tagLayout, callback));
    }
  }
}
