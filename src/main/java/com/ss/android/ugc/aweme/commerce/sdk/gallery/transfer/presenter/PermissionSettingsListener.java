/*
 * Handles the positive button of the storage-permission dialog by opening the app's settings
 * screen from the gallery host's activity context, where the user can grant the permission. The
 * patch check runs first under this class's redirect and then under GalleryPresenter's.
 */
package com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.presenter;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.utils.AppSettingsOpener;

public final class PermissionSettingsListener implements DialogInterface.OnClickListener {
  public static ChangeQuickRedirect patchRedirect;
  
  private final GalleryPresenter host;
  
  PermissionSettingsListener(GalleryPresenter presenter) {
    this.host = presenter;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (PatchProxy.proxy(new Object[] { dialog, Integer.valueOf(which) }, this, patchRedirect, false, 67869).isSupported)
      return; 
    GalleryPresenter galleryPresenter = this.host;
    if (PatchProxy.proxy(new Object[] { dialog, Integer.valueOf(which) }, galleryPresenter, GalleryPresenter.patchRedirect, false, 67879).isSupported)
      return; 
    AppSettingsOpener.open(galleryPresenter.host.getActivityContext());
  }
}
