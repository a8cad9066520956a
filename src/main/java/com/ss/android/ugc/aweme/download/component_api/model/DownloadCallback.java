package com.ss.android.ugc.aweme.download.component_api.model;

/**
 * Subclass instances are held in DownloadRequest.callback; onDestroy is called when the page goes.
 */
public abstract class DownloadCallback {
  public void onDestroy() {
  }
}
