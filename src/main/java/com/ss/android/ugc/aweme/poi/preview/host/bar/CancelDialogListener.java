/*
 * Dialog button listener that dismisses the dialog it is attached to. It serves as the cancel
 * button of the storage-permission prompt. One shared instance is enough because it holds no
 * state.
 */
package com.ss.android.ugc.aweme.poi.preview.host.bar;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Shared instance; the private constructor keeps other code from creating more.
     */
    static final DialogInterface.OnClickListener INSTANCE = new CancelDialogListener();

    private CancelDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 151447).isSupported) {
            return;
        }
        // PreviewBottomBar's static patch hook is checked second, so a patch there can also skip
        // the dismissal.
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, PreviewBottomBar.patchRedirect, true, 151453).isSupported) {
            dialogInterface.dismiss();
        }
    }
}
