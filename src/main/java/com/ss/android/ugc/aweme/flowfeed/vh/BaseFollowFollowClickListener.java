/*
 * Forwards taps on a follow-feed item's follow control to the holder's onFollowClick, reporting
 * each one to ClickAgent first.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseFollowFollowClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final BaseFollowViewHolder viewHolder;

    BaseFollowFollowClickListener(BaseFollowViewHolder baseFollowViewHolder) {
        this.viewHolder = baseFollowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // A patch-supported result skips both the report and the forwarding.
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 109155).isSupported) {
            ClickAgent.onClick(view);
            this.viewHolder.onFollowClick(view);
        }
    }
}
