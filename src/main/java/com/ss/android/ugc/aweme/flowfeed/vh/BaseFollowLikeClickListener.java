/*
 * Forwards like-control taps to the holder's onLikeClick after reporting them to ClickAgent.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseFollowLikeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final BaseFollowViewHolder viewHolder;

    BaseFollowLikeClickListener(BaseFollowViewHolder baseFollowViewHolder) {
        this.viewHolder = baseFollowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Everything below runs only when PatchProxy reports that no patch took the call.
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 109154).isSupported) {
            ClickAgent.onClick(view);
            this.viewHolder.onLikeClick(view);
        }
    }
}
