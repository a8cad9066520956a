package com.ss.android.ugc.aweme.commercialize;

import android.content.Context;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

/** What an ad's download needs from the app: the download model of the ad, and the downloader. */
public interface IDownloadDepend {
    DownloadModel createDownloadModel(Context context, AwemeRawAd rawAd);

    TTDownloader getDownloader();
}
