/*
 * Forwards taps on a follow-feed item's title to the holder's onTitleClick after reporting them to
 * ClickAgent.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseFollowTitleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final BaseFollowViewHolder viewHolder;

    BaseFollowTitleClickListener(BaseFollowViewHolder baseFollowViewHolder) {
        this.viewHolder = baseFollowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // A patch-supported result skips both the ClickAgent report and onTitleClick.
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 109157).isSupported) {
            ClickAgent.onClick(view);
            this.viewHolder.onTitleClick(view);
        }
    }
}
