/*
 * Unregisters a DownloadRequest's main-thread, sub-thread and notification listeners from the
 * Downloader obtained for the context, keyed by the request's downloadId.
 */
package com.ss.android.ugc.aweme.download.component_api.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.ugc.aweme.download.component_api.DownloadRequest;

/**
 * This class holds some methods related to IDownloadListener
 */
public final class DownloadListenerUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Removes the request's listeners from the downloader.
   */
  public static void cleanUpListeners(Context context, DownloadRequest request) {
    if (PatchProxy.proxy(new Object[]{context, request}, null, changeQuickRedirect, true, 90727).isSupported) {
      return;
    }
    // A null context or request makes the call a no-op.
    if (context == null || request == null) return;
    int id = request.downloadId;
    // Each listener is removed only when it is set, so a request with some listeners unset is
    // handled without passing null.
    if (request.mainListener != null) {
      Downloader.getInstance(context).removeMainThreadListener(id, request.mainListener);
    }
    if (request.subListener != null) {
      Downloader.getInstance(context).removeSubThreadListener(id, request.subListener);
    }
    if (request.notificationListener != null) {
      Downloader.getInstance(context).removeNotificationListener(id, request.notificationListener);
    }
  }
}
