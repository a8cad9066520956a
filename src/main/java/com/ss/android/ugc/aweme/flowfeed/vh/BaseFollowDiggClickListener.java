/*
 * Handles taps on the digg control of a follow-feed item. After reporting the click to ClickAgent,
 * it runs the holder's own PatchProxy check inline rather than calling a holder method. It then
 * hands the view, item view, aweme and the aweme's author to the holder's listener, and refreshes
 * the digg state and view.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseFollowDiggClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final BaseFollowViewHolder viewHolder;

    BaseFollowDiggClickListener(BaseFollowViewHolder baseFollowViewHolder) {
        this.viewHolder = baseFollowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 109151).isSupported) {
            ClickAgent.onClick(view);
            BaseFollowViewHolder baseFollowViewHolder = this.viewHolder;
            // A holder without a listener ignores the tap, and the state refresh is skipped as
            // well; aweme must be non-null here because getAuthor is called on it.
            if (!PatchProxy.proxy(new Object[]{view}, baseFollowViewHolder, BaseFollowViewHolder.quickRedirect, false, 109219).isSupported && baseFollowViewHolder.listener != null) {
                baseFollowViewHolder.listener.onDiggClick(view, baseFollowViewHolder.itemView, baseFollowViewHolder.aweme, baseFollowViewHolder.aweme.getAuthor());
                // Both updates run only after the listener has been told of the click, state first
                // and then the view.
                baseFollowViewHolder.updateDiggState();
                baseFollowViewHolder.updateDiggView();
            }
        }
    }
}
