/*
 * Forwards taps on a follow-feed item's user area to the holder's onUserClick, reporting each one
 * to ClickAgent first.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseFollowUserClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final BaseFollowViewHolder viewHolder;

    BaseFollowUserClickListener(BaseFollowViewHolder baseFollowViewHolder) {
        this.viewHolder = baseFollowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // When a patch claims the call, the tap is neither reported nor forwarded.
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 109146).isSupported) {
            ClickAgent.onClick(view);
            this.viewHolder.onUserClick(view);
        }
    }
}
