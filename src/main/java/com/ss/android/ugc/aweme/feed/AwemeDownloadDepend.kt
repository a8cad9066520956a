/*
 * Implements IDownloadDepend by delegating to the app's existing download utilities. Ad download
 * models come from DownloadModelFactory. The downloader comes from the app download service.
 */
package com.ss.android.ugc.aweme.feed

import android.content.Context
import com.ss.android.download.api.download.DownloadModel
import com.ss.android.downloadlib.TTDownloader
import com.ss.android.ugc.aweme.app.download.util.DownloadComponentUtil
import com.ss.android.ugc.aweme.app.download.model.DownloadModelFactory
import com.ss.android.ugc.aweme.commercialize.IDownloadDepend
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

internal class AwemeDownloadDepend : IDownloadDepend {
    override fun createDownloadModel(context: Context, rawAd: AwemeRawAd): DownloadModel {
        return DownloadModelFactory.createDownloadModel(context, rawAd)
    }

    override fun getDownloader(): TTDownloader {
        // Looked up from the download service on every call; nothing is cached here.
        return DownloadComponentUtil.getAppDownloadService().ttDownloader
    }
}
