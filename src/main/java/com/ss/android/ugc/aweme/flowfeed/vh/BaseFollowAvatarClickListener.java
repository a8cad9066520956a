/*
 * Routes taps on a follow-feed item's avatar to onAvatarClick of the BaseFollowViewHolder passed
 * at construction, reporting the click to ClickAgent first.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseFollowAvatarClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final BaseFollowViewHolder viewHolder;

    BaseFollowAvatarClickListener(BaseFollowViewHolder baseFollowViewHolder) {
        this.viewHolder = baseFollowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // When a patch claims the call, isSupported is true, so neither the report nor the
        // forwarding runs.
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 109153).isSupported) {
            ClickAgent.onClick(view);
            this.viewHolder.onAvatarClick(view);
        }
    }
}
