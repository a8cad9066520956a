/*
 * Runnable that feeds a ProfilePageFragment's current refreshState and 0 into updateRefreshState
 * and writes the returned value back to refreshState.
 */
package com.ss.android.ugc.aweme.profile;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileFeedRefreshTask implements Runnable {
    public static ChangeQuickRedirect sPatchRedirect;
    private final ProfilePageFragment fragment;

    ProfileFeedRefreshTask(ProfilePageFragment profilePageFragment) {
        this.fragment = profilePageFragment;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 154930).isSupported) {
            ProfilePageFragment profilePageFragment = fragment;
            // This check is keyed to the fragment's redirect, so a patch there skips the update
            // while this task still runs.
            if (!PatchProxy.proxy(new Object[0], profilePageFragment, ProfilePageFragment.sPatchRedirect, false, 154939).isSupported) {
                profilePageFragment.refreshState = profilePageFragment.updateRefreshState(profilePageFragment.refreshState, 0);
            }
        }
    }
}
