/*
 * A Runnable that, when run, shows a commercial dialog for a captured activity and position
 * through CommercialViewHelper.showDialog.
 */
package com.ss.android.ugc.aweme.commercialize.utils;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.commercialize.views.CommercialViewHelper;

public final class DialogShowRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final Activity activity;
    private final int position;

    /**
     * Package-private, so only code in this package can create one; the activity and position are
     * fixed for the runnable's life.
     */
    DialogShowRunnable(Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect,
                false,75611).isSupported) {
            return;
        }
        // The show step is guarded by a second patch hook on AdUtilsHolder, so a patch on either
        // this runnable or that holder can replace the dialog call.
        Activity activity = this.activity;
        int position = this.position;
        if (!PatchProxy.proxy(new Object[]{activity, position}, null, AdUtilsHolder.patchRedirect,
                true,75613).isSupported) {
            CommercialViewHelper.showDialog(activity, position);
        }

    }
}
