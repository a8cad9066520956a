/*
 * Forwards share-control taps to the holder's onShareClick after reporting them to ClickAgent.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseFollowShareClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final BaseFollowViewHolder viewHolder;

    BaseFollowShareClickListener(BaseFollowViewHolder baseFollowViewHolder) {
        this.viewHolder = baseFollowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Only an unsupported PatchProxy result lets the report and forwarding run.
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 109150).isSupported) {
            ClickAgent.onClick(view);
            this.viewHolder.onShareClick(view);
        }
    }
}
