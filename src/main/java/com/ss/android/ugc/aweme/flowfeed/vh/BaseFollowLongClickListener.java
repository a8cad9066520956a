/*
 * Implements the Fresco GestureDetector click callback for a follow-feed item by telling the
 * holder's listener about a long click, passing the holder's longClickTarget, item view, aweme and
 * author. Two PatchProxy checks run in turn, first for this object and then for the holder. Either
 * one can supply the boolean result in place of the normal path.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import com.facebook.drawee.gestures.GestureDetector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BaseFollowLongClickListener implements GestureDetector.ClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final BaseFollowViewHolder viewHolder;

    @Override
    public final boolean onClick() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 109148);
        if (proxyResult.isSupported) {
            // A patch's result is returned as is, so it must be a Boolean.
            return (Boolean) proxyResult.result;
        }
        BaseFollowViewHolder baseFollowViewHolder = this.viewHolder;
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[0], baseFollowViewHolder, BaseFollowViewHolder.quickRedirect, false, 109228);
        if (holderResult.isSupported) {
            return (Boolean) holderResult.result;
        }
        // The listener and aweme must be set before this fires; neither is checked for null on
        // this path.
        baseFollowViewHolder.listener.onItemLongClick(baseFollowViewHolder.longClickTarget, baseFollowViewHolder.itemView, baseFollowViewHolder.aweme, baseFollowViewHolder.aweme.getAuthor());
        // The unpatched path returns false on every call.
        return false;
    }

    BaseFollowLongClickListener(BaseFollowViewHolder baseFollowViewHolder) {
        this.viewHolder = baseFollowViewHolder;
    }
}
