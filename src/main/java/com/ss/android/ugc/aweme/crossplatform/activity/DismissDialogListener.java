/*
 * Shared dialog click listener that dismisses the dialog whichever button was pressed.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * A single stateless instance; the private constructor keeps it the only one.
     */
    static final DialogInterface.OnClickListener INSTANCE = new DismissDialogListener();

    private DismissDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, quickRedirect, false, 80168).isSupported) {
            // A second check against MixActivityContainer's hook lets that class take over the
            // dismissal; the button index is only passed along.
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, MixActivityContainer.quickRedirect, true, 80192).isSupported) {
                dialogInterface.dismiss();
            }
        }
    }
}
