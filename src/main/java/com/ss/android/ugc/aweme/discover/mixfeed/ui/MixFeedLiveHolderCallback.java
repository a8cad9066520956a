/*
 * Callback for VirusTabLiveViewHolder that, on each onCallback, tells a SearchMixFeedDelegate's
 * listener the index is now 0. It keeps only the delegate given at construction.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.specialtopic.live.VirusTabLiveViewHolder;

public final class MixFeedLiveHolderCallback implements VirusTabLiveViewHolder.Callback {
    public static ChangeQuickRedirect patchRedirect;
    private final SearchMixFeedDelegate delegate;

    MixFeedLiveHolderCallback(SearchMixFeedDelegate searchMixFeedDelegate) {
        this.delegate = searchMixFeedDelegate;
    }

    @Override
    public final void onCallback() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86778).isSupported) {
            SearchMixFeedDelegate searchMixFeedDelegate = this.delegate;
            // A second PatchProxy check, against SearchMixFeedDelegate's own redirect, can also
            // take over; the listener is notified only if neither check is supported.
            if (!PatchProxy.proxy(new Object[0], searchMixFeedDelegate, SearchMixFeedDelegate.patchRedirect, false, 86789).isSupported) {
                searchMixFeedDelegate.listener.onIndexChanged(0);
            }
        }
    }
}
