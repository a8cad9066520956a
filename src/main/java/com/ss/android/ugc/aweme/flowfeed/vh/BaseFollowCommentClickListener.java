/*
 * Sends taps on a follow-feed item's comment control to the holder's onCommentClick, after
 * reporting them to ClickAgent.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseFollowCommentClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final BaseFollowViewHolder viewHolder;

    BaseFollowCommentClickListener(BaseFollowViewHolder baseFollowViewHolder) {
        this.viewHolder = baseFollowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 109147).isSupported) {
            // ClickAgent is notified before the holder, so the click is already recorded even if
            // onCommentClick throws.
            ClickAgent.onClick(view);
            this.viewHolder.onCommentClick(view);
        }
    }
}
