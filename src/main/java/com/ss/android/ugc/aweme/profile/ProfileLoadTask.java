/*
 * Runnable that reloads its ProfilePageFragment's feed through reloadFeed, unless a hot patch
 * handles run. ProfileFeedListener makes the same call on a feed refresh.
 */
package com.ss.android.ugc.aweme.profile;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileLoadTask implements Runnable {
    public static ChangeQuickRedirect sPatchRedirect;
    private final ProfilePageFragment fragment;

    ProfileLoadTask(ProfilePageFragment profilePageFragment) {
        this.fragment = profilePageFragment;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 154934).isSupported) {
            fragment.reloadFeed();
        }
    }
}
