/*
 * Kotlin one-argument function bound to a user id and applied to a ProfileTabItem. Its only work
 * is a patch check on ProfilePageFragment's redirect with the id and the tab item. Without a patch
 * at either level it returns null.
 */
package com.ss.android.ugc.aweme.profile;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.ui.tab.ProfileTabItem;

import kotlin.jvm.functions.Function1;

public final class ProfileItemAction implements Function1 {
    public static ChangeQuickRedirect sPatchRedirect;
    private final String userId;

    ProfileItemAction(String uid) {
        this.userId = uid;
    }

    @Override
    public final Object invoke(Object tabItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabItem}, this, sPatchRedirect, false, 154925);
        if (result.isSupported) {
            return result.result;
        }
        String uid = userId;
        // An argument that is not a ProfileTabItem throws ClassCastException here.
        ProfileTabItem profileTabItem = (ProfileTabItem) tabItem;
        PatchProxyResult itemResult = PatchProxy.proxy(new Object[]{uid, profileTabItem}, null, ProfilePageFragment.sPatchRedirect, true, 154957);
        if (itemResult.isSupported) {
            return (Void) itemResult.result;
        }
        return null;
    }
}
