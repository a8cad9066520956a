/*
 * Keeps an activity, its cross-platform container and an integer state, and offers resetState to
 * put that state back to 0.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityStateHelper {
    public static ChangeQuickRedirect quickRedirect;
    private Activity activity;
    private CrossPlatformContainer container;
    private int state;

    ActivityStateHelper(Activity activity2, CrossPlatformContainer container2) {
        this.activity = activity2;
        this.container = container2;
    }

    /**
     * Leaves the state at 0 whenever the body runs, and skips the body entirely when PatchProxy
     * reports the call as handled through quickRedirect.
     */
    final void resetState() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80260).isSupported) {
            this.state = 0;
            int state = this.state;
            if (state != 1 && state != 2) {
                this.state = 0;
            }
        }
    }
}
