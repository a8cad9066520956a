/*
 * Implements BdpDownloadService on top of the Downloader library. downloadFile copies a
 * BdpDownloadTask's url, md5, directory, file name and headers into a DownloadTask. It attaches a
 * listener that forwards each Downloader callback to the caller's BdpDownloadListener, then starts
 * the download and returns its id. cancelDownload cancels by that id. The host Application is
 * fetched from BdpContextService on every call.
 */
package com.bytedance.bdp.bdpplatform.service.network;

import android.app.Application;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.download.BdpDownloadListener;
import com.bytedance.bdp.serviceapi.defaults.download.BdpDownloadService;
import com.bytedance.bdp.serviceapi.defaults.download.BdpDownloadTask;
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpContextService;
import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.model.HttpHeader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BdpDownloadServiceImpl implements BdpDownloadService {
	private Application getApplication() {
		return BdpManager.getInst().getService(BdpContextService.class).getHostApplication();
	}

	@Override
	public int downloadFile(final BdpDownloadTask downloadTask, final BdpDownloadListener listener) {
		// Retry, retry-delay, first-start and first-success have no dedicated BdpDownloadListener
		// methods. They all go through onDownloadActions with a string label and the raw
		// DownloadInfo.
		final IDownloadListener downloadListener = new IDownloadListener() {
			@Override
			public void onPrepare(DownloadInfo downloadInfo) {
				listener.onDownloadPrepared(downloadTask);
			}

			@Override
			public void onStart(DownloadInfo downloadInfo) {
				listener.onDownloadStart(downloadTask);
			}

			@Override
			public void onRetry(DownloadInfo downloadInfo, BaseException baseException) {
				listener.onDownloadActions("retry", downloadTask, downloadInfo);
			}

			@Override
			public void onRetryDelay(DownloadInfo downloadInfo, BaseException baseException) {
				listener.onDownloadActions("retry_delay", downloadTask, downloadInfo);
			}

			@Override
			public void onProgress(DownloadInfo downloadInfo) {
				listener.onDownloadProgress(downloadTask, downloadInfo.getCurBytes(), downloadInfo.getTotalBytes());
			}

			@Override
			public void onSuccessed(DownloadInfo downloadInfo) {
				// The target path is stored on the task before success is reported, so the
				// listener can read it from the task.
				downloadTask.setDownloadFilePath(downloadInfo.getTargetFilePath());
				listener.onDownloadSuccess(downloadTask);
			}

			@Override
			public void onFailed(DownloadInfo downloadInfo, BaseException e) {
				listener.onDownloadFailed(downloadTask, e.getErrorMessage(), e);
			}

			@Override
			public void onCanceled(DownloadInfo downloadInfo) {
				listener.onDownloadCanceled(downloadTask);
			}

			@Override
			public void onFirstStart(DownloadInfo downloadInfo) {
				listener.onDownloadActions("first_start", downloadTask, downloadInfo);
			}

			@Override
			public void onFirstSuccess(DownloadInfo downloadInfo) {
				listener.onDownloadActions("first_success", downloadTask, downloadInfo);
			}

			@Override
			public void onPause(DownloadInfo downloadInfo) {
				listener.onDownloadPaused(downloadTask);
			}
		};

		DownloadTask task = Downloader.with(getApplication())
				.url(downloadTask.getUrl())
				.md5(downloadTask.getMd5())
				.savePath(downloadTask.getSaveDir())
				.name(downloadTask.getTargetFileName());

		// A header with a null key is skipped, and a null value is sent as an empty string.
		if (downloadTask.getExtraHeaders() != null) {
			List<HttpHeader> headerList = new ArrayList<>();
			Iterator iterator = downloadTask.getExtraHeaders().entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				// Keys and values are cast to String, so a map holding other types throws
				// ClassCastException here.
				String key = (String) entry.getKey();
				String value = (String) entry.getValue();
				if (key != null) {
					headerList.add(new HttpHeader(key, value == null ? "" : value));
				}
				task.extraHeaders(headerList);
			}
		}

		// The listener is registered under its own hashCode as the key.
		task.addDownloadListener(downloadListener.hashCode(), downloadListener, ListenerType.SUB, true);

		// The id is stored on the task and also returned, and it is the value cancelDownload
		// expects.
		int id = task.download();
		downloadTask.setId(id);
		return id;
	}

	@Override
	public void cancelDownload(int taskId) {
		Downloader.getInstance(getApplication()).cancel(taskId, true);
	}
}
