/*
 * Shared, stateless dialog button listener that dismisses whichever dialog was clicked, whatever
 * the button. Before the dismissal happens, both this listener and DialogUtils's static handler
 * can be replaced through the patch proxy.
 */
package com.ss.android.ugc.aweme.poi.utils;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    static final DialogInterface.OnClickListener INSTANCE = new DialogDismissListener();

    private DialogDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 154147).isSupported) {
            return;
        }
        // If DialogUtils's static patch hook reports the click as supported, dismiss is not called
        // here.
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, DialogUtils.patchRedirect, true, 154149).isSupported) {
            dialogInterface.dismiss();
        }
    }
}
