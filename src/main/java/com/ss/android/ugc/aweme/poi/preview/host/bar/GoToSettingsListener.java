/*
 * Positive-button listener for the storage-permission dialog. It opens the system settings screen
 * for the app, using the activity context of the bottom bar's host, so the user can grant the
 * denied permission. Both this listener and the bar's own handling can be replaced through the
 * patch proxy.
 */
package com.ss.android.ugc.aweme.poi.preview.host.bar;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.utils.AppSettingsOpener;

public final class GoToSettingsListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final PreviewBottomBar bottomBar;

    GoToSettingsListener(PreviewBottomBar previewBottomBar) {
        this.bottomBar = previewBottomBar;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (PatchProxy.proxy(new Object[] { dialogInterface, Integer.valueOf(which) }, this, patchRedirect, false, 151446).isSupported)
            return;
        // The bar is read once, then used both as the target of its patch check and as the source
        // of the host context.
        PreviewBottomBar bar = this.bottomBar;
        if (!PatchProxy.proxy(new Object[] { dialogInterface, Integer.valueOf(which) }, bar, PreviewBottomBar.patchRedirect, false, 151456).isSupported) {
            AppSettingsOpener.open(bar.host.getActivityContext());
        }
    }
}
