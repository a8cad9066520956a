/*
 * Completes BdpTransferActivity's onStop. It first runs the framework onStop through superOnStop,
 * then on API 21 and above forces a pre-draw dispatch on the decor view, swallowing any Throwable
 * so that stopping cannot fail from it.
 */
package com.tt.appbrandimpl.bdp.View;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BdpTransferActivityLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void dispatchPreDrawOnStop(BdpTransferActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 211250).isSupported) {
            return;
        }
        activity.superOnStop();
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                // Flush pending pre-draw callbacks once the activity has stopped
                activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable th) {
            }
        }
    }

    private BdpTransferActivityLancet() {
    }
}
