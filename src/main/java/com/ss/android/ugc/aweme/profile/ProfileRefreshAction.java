/*
 * Kotlin no-argument function that refreshes a ProfilePageFragment's profile by calling
 * refreshProfile.
 */
package com.ss.android.ugc.aweme.profile;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileRefreshAction implements Function0 {
    public static ChangeQuickRedirect sPatchRedirect;
    private final ProfilePageFragment fragment;

    ProfileRefreshAction(ProfilePageFragment profilePageFragment) {
        this.fragment = profilePageFragment;
    }

    @Override
    public final Object invoke() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 154926);
        if (result.isSupported) {
            // A patch on this action returns its own result and skips both the fragment check and
            // the refresh.
            return result.result;
        }
        ProfilePageFragment profilePageFragment = fragment;
        // A patch keyed to the fragment's redirect replaces the refresh, and its result is
        // returned as Unit.
        PatchProxyResult fragmentResult = PatchProxy.proxy(new Object[0], profilePageFragment, ProfilePageFragment.sPatchRedirect, false, 154987);
        if (fragmentResult.isSupported) {
            return (Unit) fragmentResult.result;
        }
        profilePageFragment.refreshProfile();
        // After the refresh, null is returned rather than Unit.
        return null;
    }
}
