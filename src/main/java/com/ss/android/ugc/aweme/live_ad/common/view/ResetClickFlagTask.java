/*
 * Re-enables the click flag shared by all ThrottledClickListener instances; each listener posts
 * this single INSTANCE after it accepts a click.
 */
package com.ss.android.ugc.aweme.live_ad.common.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetClickFlagTask implements Runnable {
    public static ChangeQuickRedirect changeRedirect;
    static final Runnable INSTANCE = new ResetClickFlagTask();

    private ResetClickFlagTask() {
    }

    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 132414).isSupported) {
            return;
        }
        // Once this runs, the next click on any throttled listener is accepted again.
        ThrottledClickListener.enabled = true;
    }
}
