/*
 * Holds the settings for one download task, such as URL, file name, headers, backup URLs, retry
 * count and listeners, for a subclass's start method to act on. Most setters store one value and
 * return this so calls can be chained. DownloadListenerUtils.cleanUpListeners later reads
 * downloadId and the three listener fields to unregister them.
 */
package com.ss.android.ugc.aweme.download.component_api;

import android.content.Context;

import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.ugc.aweme.download.component_api.model.DownloadCallback;
import com.ss.android.ugc.aweme.download.component_api.model.DownloadParams;

import java.util.List;
import java.util.Map;

/**
 * DownloadRequest is a class to maintain downloading task info and callbacks.
 */
public abstract class DownloadRequest {
  /**
   * Key that cleanUpListeners uses to unregister this request's listeners from the Downloader.
   */
  public int downloadId;
  public String url;
  public String eventName;
  public String logExtra;
  public FileType fileType;

  public boolean enableToast = true;

  protected boolean forceRedownload;

  /**
   * Starts false, unlike enableToast, so notifications stay off until disableNotification(false)
   * is called.
   */
  protected boolean notificationEnabled;

  public String packageName;

  /**
   * file name
   */
  public String fileName;

  public String description;

  public DownloadCallback callback;

  public DownloadParams params;

  public boolean autoStart;

  public Map<String, String> headers;

  public List<String> backupUrls;

  public IDownloadListener mainListener;

  public IDownloadListener subListener;

  public IDownloadListener notificationListener;

  public String coverUrl;

  public String shareUrl;

  protected String mimeType;

  protected boolean isPaused;

  public boolean multiPart;

  protected int maxRetryCount;

  protected String savePath;
  protected boolean wifiOnly;
  protected Context context;

  /**
   * Only the context and URL are set; all other settings keep their field defaults.
   */
  public DownloadRequest(Context context, String url) {
    this.context = context;
    this.url = url;
  }

  public abstract int start(FileType type);

  /**
   * Returns the stored params rather than this, so it cannot sit in a setter chain; setCallback
   * behaves the same way.
   */
  public final DownloadParams setParams(DownloadParams params) {
    this.params = params;
    return this.params;
  }

  public final DownloadCallback setCallback(DownloadCallback callback) {
    this.callback = callback;
    return this.callback;
  }

  public final DownloadRequest setMainListener(IDownloadListener mainListener) {
    this.mainListener = mainListener;
    return this;
  }

  public DownloadRequest setFileName(String fileName) {
    this.fileName = fileName;
    return this;
  }

  public DownloadRequest setLogExtra(String logExtra) {
    this.logExtra = logExtra;
    return this;
  }

  public DownloadRequest disableToast(boolean disable) {
    this.enableToast = !disable;
    return this;
  }

  public DownloadRequest disableNotification(boolean disable) {
    this.notificationEnabled = !disable;
    return this;
  }

  public DownloadRequest enableMultiPart(boolean multiPart) {
    this.multiPart = multiPart;
    return this;
  }

  public DownloadRequest setPackageName(String packageName) {
    this.packageName = packageName;
    return this;
  }

  public DownloadRequest setBackupUrls(List<String> backupUrls) {
    this.backupUrls = backupUrls;
    return this;
  }

  public DownloadRequest setMaxRetry(int maxRetryCount) {
    this.maxRetryCount = maxRetryCount;
    return this;
  }

  /**
   * Ignores its argument and stores nothing; the main listener is set through setMainListener.
   */
  public DownloadRequest setListener(IDownloadListener listener) {
    return this;
  }

  public boolean isMultiPart() {
    return multiPart;
  }

  public boolean isAutoStart() {
    return autoStart;
  }
}
