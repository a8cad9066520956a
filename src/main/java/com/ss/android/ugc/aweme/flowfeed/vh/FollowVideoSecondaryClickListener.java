/*
 * Forwards secondary taps on a follow-feed video item to its listener's onSecondaryClick, with the
 * item view and aweme, after reporting the click to ClickAgent.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.flowfeed.listener.VideoItemListener;

public final class FollowVideoSecondaryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final FollowVideoViewHolder viewHolder;

    FollowVideoSecondaryClickListener(FollowVideoViewHolder followVideoViewHolder) {
        this.viewHolder = followVideoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 109300).isSupported) {
            ClickAgent.onClick(view);
            FollowVideoViewHolder followVideoViewHolder = this.viewHolder;
            // Forwarding needs an unsupported holder-level PatchProxy result and a
            // VideoItemListener listener. If either condition fails, the tap is only reported and
            // goes no further.
            if (!PatchProxy.proxy(new Object[]{view}, followVideoViewHolder, FollowVideoViewHolder.quickRedirect, false, 109401).isSupported && followVideoViewHolder.listener != null && (followVideoViewHolder.listener instanceof VideoItemListener)) {
                ((VideoItemListener) followVideoViewHolder.listener).onSecondaryClick(view, followVideoViewHolder.itemView, followVideoViewHolder.aweme);
            }
        }
    }
}
