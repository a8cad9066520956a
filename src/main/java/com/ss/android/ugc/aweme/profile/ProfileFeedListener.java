/*
 * FeedRefreshListener that forwards each onFeedRefresh to its ProfilePageFragment's reloadFeed,
 * unless a hot patch handles the call first.
 */
package com.ss.android.ugc.aweme.profile;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.ui.FeedRefreshListener;

public final class ProfileFeedListener implements FeedRefreshListener {
    public static ChangeQuickRedirect sPatchRedirect;
    private final ProfilePageFragment fragment;

    ProfileFeedListener(ProfilePageFragment profilePageFragment) {
        this.fragment = profilePageFragment;
    }

    public final void onFeedRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 154933).isSupported) {
            fragment.reloadFeed();
        }
    }
}
