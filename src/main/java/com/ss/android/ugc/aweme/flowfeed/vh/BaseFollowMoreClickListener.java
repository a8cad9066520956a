/*
 * Opens the more-actions UI of a follow-feed item when its more control is tapped, by reporting
 * the click to ClickAgent and then calling the holder's showMoreActions.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseFollowMoreClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final BaseFollowViewHolder viewHolder;

    BaseFollowMoreClickListener(BaseFollowViewHolder baseFollowViewHolder) {
        this.viewHolder = baseFollowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 109159).isSupported) {
            ClickAgent.onClick(view);
            BaseFollowViewHolder baseFollowViewHolder = this.viewHolder;
            // The holder's PatchProxy check is evaluated here rather than inside a holder method,
            // so a patch on that path skips showMoreActions entirely.
            if (!PatchProxy.proxy(new Object[]{view}, baseFollowViewHolder, BaseFollowViewHolder.quickRedirect, false, 109198).isSupported) {
                baseFollowViewHolder.showMoreActions();
            }
        }
    }
}
