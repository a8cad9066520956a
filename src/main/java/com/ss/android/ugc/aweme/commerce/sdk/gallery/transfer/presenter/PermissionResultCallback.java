/*
 * Receives the outcome of the storage-permission request for one image URL. A grant puts the save
 * button into its loading state, runs SaveImageTask on a background thread and chains
 * SaveResultContinuation on the UI thread. A denial shows a dialog whose buttons either open the
 * app settings or dismiss.
 */
package com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.presenter;

import bolts.Task;

import com.bytedance.ies.dmt.ui.dialog.CommonDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.permission.PermissionUtils.PermissionCallback;

public final class PermissionResultCallback implements PermissionCallback {
  public static ChangeQuickRedirect patchRedirect;
  
  private final GalleryPresenter host;
  
  /**
   * URL of the image chosen when save was clicked, passed on to SaveImageTask.
   */
  private final String path;
  
  PermissionResultCallback(GalleryPresenter presenter, String path) {
    this.host = presenter;
    this.path = path;
  }
  
  @Override
  public final void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
    if (PatchProxy.proxy(new Object[] { permissions, grantResults }, this, patchRedirect, false, 67866).isSupported)
      return; 
    GalleryPresenter galleryPresenter = this.host;
    String url = this.path;
    if (PatchProxy.proxy(new Object[] { url, permissions, grantResults }, galleryPresenter, GalleryPresenter.patchRedirect, false, 67875).isSupported)
      return; 
    // Only the first result is read, which matches the single permission requested; 0 is the
    // granted code, and empty arrays count as a denial.
    if (permissions.length > 0 && grantResults[0] == 0) {
      galleryPresenter.saveButton.showLoading();
      // The UI-thread executor runs the toast and the button update in SaveResultContinuation on
      // the main thread rather than the background thread.
      Task.callInBackground(new SaveImageTask(galleryPresenter, url)).continueWith(new SaveResultContinuation(galleryPresenter), Task.UI_THREAD_EXECUTOR);
      return;
    } 
    // Permission denied: offer to open the app settings
    new CommonDialog.Builder(galleryPresenter.host.getActivityContext())
        .setPositiveButton(R.string.gallery_open_settings, new PermissionSettingsListener(galleryPresenter))
        .setNegativeButton(R.string.address_cancel, DismissClickListener.dismissListener)
        .setMessage(R.string.gallery_need_storage)
        .create()
        .show();
  }
}
