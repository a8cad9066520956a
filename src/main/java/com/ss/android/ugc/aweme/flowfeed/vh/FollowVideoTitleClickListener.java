/*
 * Forwards taps on a follow-feed video item's title to FollowVideoViewHolder.onVideoTitleClick,
 * reporting each one to ClickAgent first.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FollowVideoTitleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final FollowVideoViewHolder viewHolder;

    FollowVideoTitleClickListener(FollowVideoViewHolder followVideoViewHolder) {
        this.viewHolder = followVideoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // A patch-supported result skips both the report and the forwarding.
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 109298).isSupported) {
            ClickAgent.onClick(view);
            this.viewHolder.onVideoTitleClick(view);
        }
    }
}
