/*
 * Handles the result of the storage permission request made before saving a previewed image. If
 * the first permission was granted, it shows the bar's progress view, runs SaveImageCallable on a
 * background thread and then runs SaveImageContinuation on the UI thread. If not, it shows a
 * dialog saying storage access is needed. That dialog's positive button opens app settings through
 * GoToSettingsListener, and its negative button dismisses it through CancelDialogListener.
 */
package com.ss.android.ugc.aweme.poi.preview.host.bar;

import android.content.pm.PackageManager;
import bolts.Task;

import com.bytedance.ies.dmt.ui.dialog.DmtDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.permission.PermissionUtils;

public final class StoragePermissionCallback implements PermissionUtils.PermissionCallback {
    public static ChangeQuickRedirect patchRedirect;

    private final PreviewBottomBar bottomBar;

    private final String imageUrl;

    StoragePermissionCallback(PreviewBottomBar previewBottomBar, String imageUrl) {
        this.bottomBar = previewBottomBar;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{permissions, grantResults}, this, patchRedirect, false, 151443).isSupported) {
            return;
        }
        PreviewBottomBar bar = this.bottomBar;
        String url = this.imageUrl;
        if (!PatchProxy.proxy(new Object[]{url, permissions, grantResults}, bar, PreviewBottomBar.patchRedirect, false, 151451).isSupported) {
            // Permission granted: save the image in the background
            if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                bar.progressView.show();
                // continueWith runs the continuation after both success and failure, and
                // Task.UI_THREAD_EXECUTOR puts it on the main thread.
                Task.callInBackground(new SaveImageCallable(bar, url)).continueWith(new SaveImageContinuation(bar), Task.UI_THREAD_EXECUTOR);
                // Returning here keeps the denial dialog from also showing after a granted
                // request.
                return;
            }
            // Permission denied: offer to open the app settings
            new DmtDialog.Builder(bar.host.getActivityContext())
                    .setPositiveButton(R.string.gallery_open_settings, new GoToSettingsListener(bar))
                    .setNegativeButton(R.string.address_cancel, CancelDialogListener.INSTANCE)
                    .setMessage(R.string.gallery_need_storage)
                    .create()
                    .show();
        }
    }
}
