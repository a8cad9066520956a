/*
 * Wraps MixActivityContainer.refresh in a Runnable so the refresh can be handed to any API that
 * takes one; the call is skipped when PatchProxy reports it handled through quickRedirect.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ContainerRefreshRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final MixActivityContainer container;

    ContainerRefreshRunnable(MixActivityContainer container2) {
        this.container = container2;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80170).isSupported) {
            this.container.refresh();
        }
    }
}
