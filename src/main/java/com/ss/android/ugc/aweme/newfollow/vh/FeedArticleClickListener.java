/*
 * Forwards a click on a feed article item to the view holder's item click listener, passing the
 * holder's item and its current adapter position. Each step first asks the patch proxy; if the
 * proxy reports the call as supported, the default behaviour is skipped.
 */
package com.ss.android.ugc.aweme.newfollow.vh;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FeedArticleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final FlowFeedArticleItemViewHolder viewHolder;

    public FeedArticleClickListener(FlowFeedArticleItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // A supported result means this whole method is replaced, so nothing below runs, not even
        // the ClickAgent call.
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 144434).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        FlowFeedArticleItemViewHolder holder = this.viewHolder;
        // The second check is the holder's own patch hook. With no item click listener set, the
        // click only reaches ClickAgent.
        if (!PatchProxy.proxy(new Object[]{view}, holder, FlowFeedArticleItemViewHolder.patchRedirect, false, 144436).isSupported
                && holder.itemClickListener != null) {
            holder.itemClickListener.onItemClick(holder.item, holder.getAdapterPosition());
        }
    }
}
