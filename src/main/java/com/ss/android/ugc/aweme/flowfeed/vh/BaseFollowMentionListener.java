/*
 * Passes mention taps from a MentionTextView in a follow-feed item to the owning holder's
 * listener, along with the item view and aweme. Unlike the click listeners, it does not report to
 * ClickAgent. It also runs the holder's own PatchProxy check inline before forwarding.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.model.TextExtraStruct;
import com.ss.android.ugc.aweme.views.MentionTextView;

public final class BaseFollowMentionListener implements MentionTextView.MentionClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final BaseFollowViewHolder viewHolder;

    BaseFollowMentionListener(BaseFollowViewHolder baseFollowViewHolder) {
        this.viewHolder = baseFollowViewHolder;
    }

    @Override
    public final void onMentionClick(View view, TextExtraStruct textExtraStruct) {
        TextExtraStruct textExtraStruct2 = textExtraStruct;
        if (!PatchProxy.proxy(new Object[]{view, textExtraStruct2}, this, quickRedirect, false, 109149).isSupported) {
            BaseFollowViewHolder baseFollowViewHolder = this.viewHolder;
            // A holder with no listener drops the tap silently; the tapped TextExtraStruct is
            // passed through unchanged.
            if (!PatchProxy.proxy(new Object[]{view, textExtraStruct2}, baseFollowViewHolder, BaseFollowViewHolder.quickRedirect, false, 109210).isSupported && baseFollowViewHolder.listener != null) {
                baseFollowViewHolder.listener.onMentionClick(view, textExtraStruct2, baseFollowViewHolder.itemView, baseFollowViewHolder.aweme);
            }
        }
    }
}
