/*
 * Dismisses a dialog with no null or state checks of its own; DialogUtils reaches it through
 * dismissSafely, which does those checks and catches any exception.
 */
package com.ss.android.ugc.aweme.utils;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismisser {
    public static ChangeQuickRedirect changeQuickRedirect;

    static void dismiss(Dialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, 198887).isSupported) {
            return;
        }
        dialog.dismiss();
    }
}
