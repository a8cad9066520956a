/*
 * Dialog button listener that only dismisses the dialog it was clicked in, shared through
 * INSTANCE. Two patch checks run first: one on this class and one under DownloadBusiness's
 * redirect. Either of them can stop the dismissal.
 */
package com.ss.android.ugc.aweme.crossplatform.business;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Holds no state, so one instance serves every dialog.
   */
  static final DialogInterface.OnClickListener INSTANCE = new DismissDialogListener();

  private DismissDialogListener() {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ChangeQuickRedirect quickRedirect = patchRedirect;
    if (PatchProxy.proxy(
            new Object[] {dialog, Integer.valueOf(which)}, this, quickRedirect, false, 80378)
        .isSupported) {
      return;
    }
    if (!PatchProxy.proxy(
            new Object[] {dialog, Integer.valueOf(which)}, null, DownloadBusiness.quickRedirect, true, 80390)
        .isSupported) {
      dialog.dismiss();
    }
  }
}
