/*
 * Host-side settings the download module reads: whether to use TTNet, a settings string, device
 * and user ids, two HTTP services and a refresh flag.
 */
package com.ss.android.ugc.aweme.download.component_api.config;

import com.ss.android.socialbase.downloader.network.IDownloadHttpService;

public interface DownloadHostConfig {
  boolean isUseTTNet();

  /**
   * get setting for download module
   */
  String getSettingString();

  String getDeviceId();

  String getUserId();

  IDownloadHttpService getDownloadHttpService();

  IDownloadHttpService getTTNetDownloadHttpService();

  boolean needAutoRefreshUnSuccessTask();
}
