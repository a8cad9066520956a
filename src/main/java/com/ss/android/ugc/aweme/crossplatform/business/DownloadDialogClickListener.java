/*
 * Dialog button listener that passes the click to DownloadBusiness.onConfirmDownload. Along with
 * the click it passes the event config and download controller captured when the listener was
 * built, plus the dialog and the button index.
 */
package com.ss.android.ugc.aweme.crossplatform.business;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;

public final class DownloadDialogClickListener implements DialogInterface.OnClickListener {
  public static ChangeQuickRedirect patchRedirect;
  private final AdDownloadEventConfig eventConfig;
  private final AdDownloadController downloadController;

  private final DownloadBusiness business;

  DownloadDialogClickListener(
      DownloadBusiness business,
      AdDownloadEventConfig eventConfig,
      AdDownloadController downloadController) {
    this.business = business;
    this.eventConfig = eventConfig;
    this.downloadController = downloadController;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    if (PatchProxy.proxy(
            new Object[] {dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 80377)
        .isSupported) {
      return;
    }
    // The button index goes through unchanged, so this listener never filters by button; the
    // business sees every press.
    business.onConfirmDownload(eventConfig, downloadController, dialogInterface, i);
  }
}
