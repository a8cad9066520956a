/*
 * Forwards taps on a follow-feed video item's cover to FollowVideoViewHolder.onVideoCoverClick,
 * reporting each one to ClickAgent first.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FollowVideoCoverClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final FollowVideoViewHolder viewHolder;

    FollowVideoCoverClickListener(FollowVideoViewHolder followVideoViewHolder) {
        this.viewHolder = followVideoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Everything below runs only when no patch claims the call.
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 109297).isSupported) {
            ClickAgent.onClick(view);
            this.viewHolder.onVideoCoverClick(view);
        }
    }
}
