/*
 * Adapts WebView's DownloadListener so that a download started by a page is routed to
 * DownloadBusiness.onWebDownloadStart. The constructor captures the web layer, activity, event
 * config, download controller, status listener and container. Each callback passes all of these,
 * plus the five download arguments, through unchanged. Nothing is filtered here: every download
 * the WebView reports reaches the business unless a patch claims the call first.
 */
package com.ss.android.ugc.aweme.crossplatform.business;

import android.app.Activity;
import android.webkit.DownloadListener;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer;

public final class DownloadStartListener implements DownloadListener {
  public static ChangeQuickRedirect patchRedirect;
  private final Activity activity;
  private final AdDownloadEventConfig eventConfig;
  private final AdDownloadController downloadController;
  private final DownloadStatusChangeListener statusListener;
  /**
   * Never read by this class; it is only handed on to the business with the other download state.
   */
  private final FrameLayout container;

  private final DownloadBusiness business;
  private final CrossPlatformWebLayer view;

  DownloadStartListener(
      DownloadBusiness business,
      CrossPlatformWebLayer view,
      Activity activity,
      AdDownloadEventConfig eventConfig,
      AdDownloadController downloadController,
      DownloadStatusChangeListener statusListener,
      FrameLayout container) {
    this.business = business;
    this.view = view;
    this.activity = activity;
    this.eventConfig = eventConfig;
    this.downloadController = downloadController;
    this.statusListener = statusListener;
    this.container = container;
  }

  @Override
  public void onDownloadStart(
      String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    if (PatchProxy.proxy(
            new Object[] {
              url,
              userAgent,
              contentDisposition,
              mimetype,
              Long.valueOf(contentLength)
            },
            this, patchRedirect, false, 80376).isSupported) {
      return;
    }
    business.onWebDownloadStart(view, activity, eventConfig, downloadController, statusListener,
        container, url, userAgent, contentDisposition, mimetype, contentLength);
  }
}
