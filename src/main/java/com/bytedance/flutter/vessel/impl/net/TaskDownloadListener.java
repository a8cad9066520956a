/*
 * Forwards download-engine callbacks to Flutter as bridge events posted against the stored view:
 * progress, completion with the target file path, and failure with the engine's error message.
 * Each callback builds a fresh JsonObject and posts it under its own event name.
 */
package com.bytedance.flutter.vessel.impl.net;

import android.view.View;

import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.google.gson.JsonObject;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

class TaskDownloadListener extends AbsDownloadListener {
  final HostTaskImpl host;
  final View view;

  TaskDownloadListener(HostTaskImpl host, View view) {
    this.host = host;
    this.view = view;
  }

  /**
   * A null info posts nothing; the byte counts are sent raw alongside the percentage so the
   * Flutter side can show sizes.
   */
  @Override public void onProgress(DownloadInfo info) {
    if (info == null) {
      return;
    }

    JsonObject result = new JsonObject();
    // Percentage of bytes received, e.g. 512 of 2048 bytes gives 25.0. When the total is unknown
    // (zero or negative total bytes), 0.0 is reported.
    result.addProperty("progress", info.getTotalBytes() > 0 ? (info.getCurBytes() / (double) info.getTotalBytes()) * 100.0 : 0.0); // 百分比
    result.addProperty("total_bytes_done", info.getCurBytes());
    result.addProperty("total_bytes_expected", info.getTotalBytes());
    VesselBridgeManager.postEventToFlutter(view, "download_progress_update", result);
  }

  /**
   * The superclass handler runs first, then the completion event is posted.
   */
  @Override public void onSuccessed(DownloadInfo info) {
    super.onSuccessed(info);
    JsonObject result = new JsonObject();
    result.addProperty("task_id", info.getId());
    // The success event always reports 200, whatever the download's own response was.
    result.addProperty("status_code", 200);
    result.addProperty("file_path", info.getTargetFilePath());
    VesselBridgeManager.postEventToFlutter(view, "download_complete", result);
  }

  /**
   * The superclass handler runs first, then the failure event carries the task id and the
   * exception's error message.
   */
  @Override public void onFailed(DownloadInfo info, BaseException baseException) {
    super.onFailed(info, baseException);
    JsonObject result = new JsonObject();
    result.addProperty("task_id", info.getId());
    result.addProperty("err_msg", baseException.getErrorMessage());
    VesselBridgeManager.postEventToFlutter(view, "download_fail", result);
  }
}
