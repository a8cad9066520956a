package com.ss.android.ugc.aweme.downloadNotice

import com.ss.android.download.api.download.DownloadModel
import com.ss.android.downloadlib.addownload.GlobalInfo
import com.ss.android.ugc.aweme.app.download.component.DownloadComponentUtil

/** Starts the downloads that the app hands it, each on the shared downloader. */
object DownloadNoticeManager {
    fun handleDownload(model: DownloadModel?) {
        val url = model?.downloadUrl
        if (url.isNullOrEmpty()) {
            return
        }
        val downloader = DownloadComponentUtil.getInstance().ttDownloader
        downloader.bind(GlobalInfo.getContext(), url.hashCode(), null, model)
        downloader.action(url, model.id, 2, null, null)
    }
}
