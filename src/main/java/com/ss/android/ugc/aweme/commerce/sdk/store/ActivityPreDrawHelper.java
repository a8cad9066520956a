/*
 * Runs the store activity's pre-draw hook and then, on Lollipop and later, fires the decor view's
 * pre-draw listeners immediately.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store;

import android.os.Build;

import com.bytedance.android.shopping.store.StoreActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityPreDrawHelper {
    public static ChangeQuickRedirect patchRedirect;

    public static void dispatchPreDraw(StoreActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, patchRedirect, true, 69829).isSupported) {
            return;
        }
        // The activity's own hook runs first, and it runs on every API level.
        activity.onBeforePreDraw();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Run the pending pre-draw listeners of the decor view
                activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable ignored) {
            }
        }
    }
}
