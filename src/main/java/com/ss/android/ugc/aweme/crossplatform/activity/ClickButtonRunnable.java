/*
 * Closes the page of a TitleBarCallback's container as a button click, in Runnable form.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClickButtonRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final TitleBarCallback container;

    ClickButtonRunnable(TitleBarCallback container2) {
        this.container = container2;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80178).isSupported) {
            TitleBarCallback titleBarCallback = this.container;
            if (!PatchProxy.proxy(new Object[0], titleBarCallback, TitleBarCallback.quickRedirect, false, 80184).isSupported) {
                // The close method is stored before handleClose is called, so "click_button" is
                // already in place during that call; each PatchProxy check lets a quickRedirect
                // hook take over the step instead.
                titleBarCallback.container.closeMethod = "click_button";
                titleBarCallback.container.handleClose();
            }
        }
    }
}
