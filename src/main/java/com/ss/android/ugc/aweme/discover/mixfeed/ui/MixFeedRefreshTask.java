/*
 * Runnable that, when run, clears a SearchMixFeedAdapter's isRefreshing flag and touches nothing
 * else.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MixFeedRefreshTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final SearchMixFeedAdapter adapter;

    MixFeedRefreshTask(SearchMixFeedAdapter searchMixFeedAdapter) {
        this.adapter = searchMixFeedAdapter;
    }

    @Override
    public final void run() {
        // If PatchProxy supports the call, the flag is left as it is.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86717).isSupported) {
            this.adapter.isRefreshing = false;
        }
    }
}
