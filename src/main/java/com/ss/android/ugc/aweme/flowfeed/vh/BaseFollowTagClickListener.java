/*
 * Forwards taps on a follow-feed item's tag to the holder's onTagClick, reporting each one to
 * ClickAgent first.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseFollowTagClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Final, so the listener always calls back into the holder that created it.
     */
    private final BaseFollowViewHolder viewHolder;

    BaseFollowTagClickListener(BaseFollowViewHolder baseFollowViewHolder) {
        this.viewHolder = baseFollowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 109158).isSupported) {
            ClickAgent.onClick(view);
            this.viewHolder.onTagClick(view);
        }
    }
}
