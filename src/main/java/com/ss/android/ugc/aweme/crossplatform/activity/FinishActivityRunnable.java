/*
 * Finishes a CrossPlatformActivity when run, so the finish can be passed around as a Runnable; it
 * is skipped when PatchProxy reports the call handled through quickRedirect.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FinishActivityRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final CrossPlatformActivity activity;

    FinishActivityRunnable(CrossPlatformActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80086).isSupported) {
            this.activity.finish();
        }
    }
}
