/*
 * Runnable that applies an updated Aweme to a ProfilePageFragment's list. It passes the item to
 * awemeListController.updateAweme and then redraws the list with refresh(true).
 */
package com.ss.android.ugc.aweme.profile;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.model.Aweme;

public final class ProfileAwemeUpdateTask implements Runnable {
    public static ChangeQuickRedirect sPatchRedirect;
    private final ProfilePageFragment fragment;
    private final Aweme aweme;

    ProfileAwemeUpdateTask(ProfilePageFragment profilePageFragment, Aweme aweme2) {
        this.fragment = profilePageFragment;
        this.aweme = aweme2;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 154929).isSupported) {
            ProfilePageFragment profilePageFragment = fragment;
            Aweme aweme2 = aweme;
            // This second check uses the fragment's patch redirect, so a patch there skips both
            // the update and the refresh.
            if (!PatchProxy.proxy(new Object[]{aweme2}, profilePageFragment, ProfilePageFragment.sPatchRedirect, false, 154995).isSupported) {
                // The item is updated before the refresh so the refresh works on the changed list.
                profilePageFragment.awemeListController.updateAweme(aweme2);
                profilePageFragment.awemeListController.refresh(true);
            }
        }
    }
}
