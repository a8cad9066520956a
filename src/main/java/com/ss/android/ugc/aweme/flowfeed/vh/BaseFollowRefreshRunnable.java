/*
 * Runnable that calls onRefresh on the BaseFollowViewHolder given at construction wherever it is
 * posted or run; a PatchProxy result with isSupported set replaces that call.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseFollowRefreshRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;

    private final BaseFollowViewHolder viewHolder;

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 109160).isSupported) {
            this.viewHolder.onRefresh();
        }
    }

    BaseFollowRefreshRunnable(BaseFollowViewHolder baseFollowViewHolder) {
        this.viewHolder = baseFollowViewHolder;
    }
}
