/*
 * Close-button click handler for a linear commerce tag. It records the click, fades the whole
 * CommerceTagLayout to transparent over 200 ms, and attaches TagHideAction as the end action.
 * TagHideAction then hides the layout and notifies the callback.
 */
package com.ss.android.ugc.aweme.commercialize.link.video;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TagCloseListener implements OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final TagCallback callback;
    private final CommerceTagLayout layout;

    TagCloseListener(CommerceTagLayout commerceTagLayout, TagCallback tagCallback) {
        this.layout = commerceTagLayout;
        this.callback = tagCallback;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 73312).isSupported) {
            ClickAgent.onClick(view);
            CommerceTagLayout commerceTagLayout = this.layout;
            TagCallback tagCallback = this.callback;
            if (!PatchProxy.proxy(new Object[]{commerceTagLayout, tagCallback, view}, null, LinearTagView.quickRedirect, true, 73314).isSupported) {
                // withEndAction runs TagHideAction only when the animation ends, so the visibility
                // change and the close callback happen after the fade, not at the click.
                commerceTagLayout.animate().alpha(0.0f).setDuration(200).withEndAction(new TagHideAction(commerceTagLayout, tagCallback));
            }
        }
    }
}
