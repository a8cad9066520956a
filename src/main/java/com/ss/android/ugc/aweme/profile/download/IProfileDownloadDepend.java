package com.ss.android.ugc.aweme.profile.download;

import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.ugc.aweme.common.MobClick;

/** What an enterprise profile's app download needs: its model and the downloader. */
public interface IProfileDownloadDepend {
    AdDownloadModel createDownloadModel(String downloadUrl, MobClick mobClick);

    TTDownloader getTTDownloader();
}
