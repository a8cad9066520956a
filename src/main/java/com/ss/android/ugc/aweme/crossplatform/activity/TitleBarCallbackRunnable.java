/*
 * Runs the finish callback of a TitleBarCallback's container as a Runnable, and does nothing when
 * no callback was set.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TitleBarCallbackRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final TitleBarCallback container;

    TitleBarCallbackRunnable(TitleBarCallback container2) {
        this.container = container2;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80179).isSupported) {
            TitleBarCallback titleBarCallback = this.container;
            // Both this Runnable's check and TitleBarCallback's hook must report no redirect
            // before the callback runs, and a null finishCallback is skipped.
            if (!PatchProxy.proxy(new Object[0], titleBarCallback, TitleBarCallback.quickRedirect, false, 80182).isSupported && titleBarCallback.container.finishCallback != null) {
                titleBarCallback.container.finishCallback.run();
            }
        }
    }
}
