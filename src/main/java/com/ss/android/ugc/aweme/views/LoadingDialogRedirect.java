/*
 * Holds only the static redirect slot that LoadingDialog.dismiss passes to PatchProxy under id
 * 201109.
 */
package com.ss.android.ugc.aweme.views;

import com.meituan.robust.ChangeQuickRedirect;

public final class LoadingDialogRedirect {
    public static ChangeQuickRedirect changeQuickRedirect;
}
