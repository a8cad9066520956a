/*
 * Forwards taps on a follow-feed item's music control to the holder's onMusicClick, reporting each
 * one to ClickAgent first.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseFollowMusicClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final BaseFollowViewHolder viewHolder;

    BaseFollowMusicClickListener(BaseFollowViewHolder baseFollowViewHolder) {
        this.viewHolder = baseFollowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // When a patch handles the call, neither the report nor onMusicClick runs.
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 109152).isSupported) {
            ClickAgent.onClick(view);
            this.viewHolder.onMusicClick(view);
        }
    }
}
