/*
 * Provides one shared dialog click listener that dismisses the dialog it was clicked in, used as
 * the cancel button of the storage-permission dialog. A second patch check under
 * GalleryPresenter's redirect can take over the dismissal.
 */
package com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.presenter;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements DialogInterface.OnClickListener {
  public static ChangeQuickRedirect patchRedirect;
  
  /**
   * This is the only instance, because the constructor is private.
   */
  static final DialogInterface.OnClickListener dismissListener = new DismissClickListener();
  
  private DismissClickListener() {}
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (PatchProxy.proxy(new Object[] { dialog, Integer.valueOf(which) }, this, patchRedirect, false, 67870).isSupported)
      return; 
    if (!PatchProxy.proxy(new Object[] { dialog, Integer.valueOf(which) }, null, GalleryPresenter.patchRedirect, true, 67877).isSupported)
      dialog.dismiss(); 
  }
}
