/*
 * Runnable that recomputes a ProfilePageFragment's refreshState by passing the current value and 0
 * to updateRefreshState and storing the result back in the same field.
 */
package com.ss.android.ugc.aweme.profile;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileDataRefreshTask implements Runnable {
    public static ChangeQuickRedirect sPatchRedirect;
    private final ProfilePageFragment fragment;

    ProfileDataRefreshTask(ProfilePageFragment profilePageFragment) {
        this.fragment = profilePageFragment;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 154932).isSupported) {
            ProfilePageFragment profilePageFragment = fragment;
            // A patch on either this task's redirect or the fragment's redirect leaves
            // refreshState unchanged.
            if (!PatchProxy.proxy(new Object[0], profilePageFragment, ProfilePageFragment.sPatchRedirect, false, 154983).isSupported) {
                profilePageFragment.refreshState = profilePageFragment.updateRefreshState(profilePageFragment.refreshState, 0);
            }
        }
    }
}
