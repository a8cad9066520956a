/*
 * Finishes the open activities held in ActivityStack.sActivityStack, walking the list from its
 * last index down to zero and leaving any activity that implements ActivityLifecycle.Retained or
 * is already finishing.
 */
package com.ss.android.ugc.aweme.utils;

import android.app.Activity;

import com.bytedance.ies.ugc.appcontext.ActivityLifecycle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityStackUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void finishAllActivities() {
        // When PatchProxy reports the call as supported, the whole loop is skipped.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 198804).isSupported) {
            return;
        }
        // Walking from the end means that a removal at the current index, should finish() cause
        // one, does not shift entries still to be visited.
        for (int size = ActivityStack.sActivityStack.size() - 1; size >= 0; size--) {
            Activity activity = ActivityStack.sActivityStack.get(size);
            // Retained activities are left open.
            if (!(activity instanceof ActivityLifecycle.Retained) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
