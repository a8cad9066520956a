/*
 * Sends taps on a follow-feed item's cover to the holder's onCoverClick after the ClickAgent
 * report, unless the PatchProxy result marks the call as handled.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseFollowCoverClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Final, so each instance stays bound to the one holder it was built with.
     */
    private final BaseFollowViewHolder viewHolder;

    BaseFollowCoverClickListener(BaseFollowViewHolder baseFollowViewHolder) {
        this.viewHolder = baseFollowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 109156).isSupported) {
            ClickAgent.onClick(view);
            this.viewHolder.onCoverClick(view);
        }
    }
}
