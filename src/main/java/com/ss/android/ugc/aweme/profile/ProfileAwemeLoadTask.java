/*
 * Callable that holds a ProfilePageFragment and an Aweme, and whose call returns
 * fragment.loadAweme(aweme). Any exception from loadAweme propagates to the caller of call.
 */
package com.ss.android.ugc.aweme.profile;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.concurrent.Callable;

public final class ProfileAwemeLoadTask implements Callable {
    public static ChangeQuickRedirect sPatchRedirect;
    private final ProfilePageFragment fragment;
    private final Aweme aweme;

    ProfileAwemeLoadTask(ProfilePageFragment profilePageFragment, Aweme aweme2) {
        this.fragment = profilePageFragment;
        this.aweme = aweme2;
    }

    @Override
    public final Object call() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 154931);
        if (result.isSupported) {
            // A hot patch that handles call supplies this result instead, and loadAweme is never
            // reached.
            return result.result;
        }
        return fragment.loadAweme(aweme);
    }
}
