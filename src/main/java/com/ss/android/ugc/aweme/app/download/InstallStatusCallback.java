/*
 * Receives the result of an install-status query and writes a readable status into each matching
 * JSON item before passing the array to a result callback. The download infos, status items and
 * callback are captured at construction. When the query completes, results are matched to status
 * items by index.
 */
package com.ss.android.ugc.aweme.app.download;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.downloadlib.addownload.manager.DownloadInstallHelper;
import com.ss.android.downloadlib.addownload.model.DownloadInstallInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InstallStatusCallback implements DownloadInstallHelper.DownloadInstallCallback {

	public static ChangeQuickRedirect quickRedirect;
	private final DownloadInstallTracker.DownloadResultCallback callback;
	/**
	 * Only its size is used here, as the count of results that is expected.
	 */
	private final List downloadInfos;
	private final JSONArray statusItems;

	public InstallStatusCallback(List downloadInfos,
			JSONArray statusItems, DownloadInstallTracker.DownloadResultCallback callback) {
		this.downloadInfos = downloadInfos;
		this.statusItems = statusItems;
		this.callback = callback;
	}

	@Override
	public final void onInstallQueryComplete(List results) {
		if (PatchProxy.proxy(new Object[]{results}, this, quickRedirect,
				false, 54685).isSupported) {
			return;
		}
		List downloadInfos = this.downloadInfos;
		JSONArray statusItems = this.statusItems;
		DownloadInstallTracker.DownloadResultCallback callback = this.callback;
		// Patch hook of the inlined static helper in DownloadInstallTracker
		if (!PatchProxy
				.proxy(
						new Object[]{downloadInfos, statusItems, callback,
								results}, null,
						DownloadInstallTracker.quickRedirect, true, 54687).isSupported) {
			// When results are null or empty, or their count differs from the download list,
			// nothing is written and the callback is never called.
			if (!CollectionUtils.isEmpty(results) && results
					.size() == downloadInfos.size()) {
				JSONObject item;
				String value;
				try {
					for (int index = 0;
							index < statusItems.length(); ++index) {
						// Item i takes result i, so statusItems must not be longer than results,
						// or get throws and ends the loop early.
						item = statusItems.getJSONObject(index);
						DownloadInstallInfo result = (DownloadInstallInfo) results
								.get(index);
						// Statuses other than the three known constants are written as an empty
						// string.
						value = "";
						int status = result.getInstallStatus();
						if (status == DownloadInstallInfo.DOWNLOAD_INSTALL_DEFAULT) {
							value = "default";
						} else if (status == DownloadInstallInfo.DOWNLOAD_INSTALL_NORMAL) {
							value = "normal";
						} else if (status == DownloadInstallInfo.DOWNLOAD_INSTALL_UPGRADE) {
							value = "upgrade";
						}
						item.put("install_status", value);
					}
				} catch (Exception e) {
					e.getStackTrace();
				}
				// The callback still runs after an exception, with any items not yet reached left
				// without install_status.
				callback.onResult(statusItems);
			}
		}
	}
}
