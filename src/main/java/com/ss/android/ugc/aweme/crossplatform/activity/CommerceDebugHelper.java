/*
 * Passes collected commerce debug info to a debug tool adapter for an activity and its container,
 * and shows a setup hint when no adapter exists yet.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import android.app.Activity;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommerceDebugHelper {
    public static ChangeQuickRedirect quickRedirect;
    Activity activity;
    CrossPlatformContainer container;
    String jumpHint = "first jump: in white\nsecond jump\uff1ano limit";
    private CommerceDebugToolAdapter debugAdapter;

    CommerceDebugHelper(Activity activity2, CrossPlatformContainer container2) {
        this.activity = activity2;
        this.container = container2;
    }

    final void prepareDebugTool() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80144).isSupported) {
        }
    }

    void showSetupHint() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80156).isSupported) {
        }
    }

    /**
     * Does nothing when the info list is empty. When there are entries but debugAdapter is null,
     * it shows the setup hint instead of loading data; otherwise the adapter receives the current
     * list from CommerceDebugInfo.
     */
    public final void shareToDebugTool() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80150).isSupported && !CollectionUtils.isEmpty(CommerceDebugInfo.getInfoList())) {
            if (this.debugAdapter == null) {
                showSetupHint();
                return;
            }
            this.debugAdapter.setData(CommerceDebugInfo.getInfoList());
        }
    }
}
