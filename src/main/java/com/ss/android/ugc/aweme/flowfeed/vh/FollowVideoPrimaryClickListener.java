/*
 * Forwards primary taps on a follow-feed video item to its listener's onPrimaryClick, with the
 * item view and aweme, after reporting the click to ClickAgent.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.flowfeed.listener.VideoItemListener;

public final class FollowVideoPrimaryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final FollowVideoViewHolder viewHolder;

    FollowVideoPrimaryClickListener(FollowVideoViewHolder followVideoViewHolder) {
        this.viewHolder = followVideoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 109299).isSupported) {
            ClickAgent.onClick(view);
            FollowVideoViewHolder followVideoViewHolder = this.viewHolder;
            // The call is made only when the holder's PatchProxy check is unsupported and its
            // listener is a VideoItemListener. A null listener fails the instanceof check as well,
            // and a listener of any other type ignores the tap.
            if (!PatchProxy.proxy(new Object[]{view}, followVideoViewHolder, FollowVideoViewHolder.quickRedirect, false, 109388).isSupported && followVideoViewHolder.listener != null && (followVideoViewHolder.listener instanceof VideoItemListener)) {
                ((VideoItemListener) followVideoViewHolder.listener).onPrimaryClick(view, followVideoViewHolder.itemView, followVideoViewHolder.aweme);
            }
        }
    }
}
