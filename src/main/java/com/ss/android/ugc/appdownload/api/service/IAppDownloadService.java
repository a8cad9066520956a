/*
 * Contract for the app download service, adding to the base download service the creation of ad
 * download models from an AwemeRawAd, control of downloads by integer id, and access to the
 * underlying downloader, web view download manager and event handler. init takes the host config,
 * controller, event listener, log dependency and ad download service together.
 */
package com.ss.android.ugc.appdownload.api.service;

import android.content.Context;

import com.ss.android.downloadad.api.AdWebViewDownloadManager;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.socialbase.appdownloader.depend.IAppDownloadEventHandler;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.ugc.appdownload.api.AbstractDownloadBuilder;
import com.ss.android.ugc.appdownload.api.callback.AppDownloadController;
import com.ss.android.ugc.appdownload.api.callback.DownloadEventListener;
import com.ss.android.ugc.aweme.ad.bridge.AdDownloadService;
import com.ss.android.ugc.aweme.download.component_api.config.DownloadHostConfig;
import com.ss.android.ugc.aweme.download.component_api.config.DownloadLogDepend;
import com.ss.android.ugc.aweme.download.component_api.service.IBaseDownloadService;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

import java.util.List;

public interface IAppDownloadService extends IBaseDownloadService {
    AdDownloadModel createDownloadModel(Context context, AwemeRawAd awemeRawAd, boolean needWifi, String downloadUrl);

    IAppDownloadEventHandler getAppDownloadEventHandler();

    AdDownloadService getDownloadDepend();

    /**
     * Maps a URL to the integer id that pause, resume, startInstall and the bulk calls expect.
     */
    int getDownloadId(String url);

    /**
     * Looked up by package name, not by download id.
     */
    DownloadInfo getDownloadInfo(String packageName);

    TTDownloader getTTDownloader();

    AdWebViewDownloadManager getWebViewDownloadManager();

    void init(Context context, DownloadHostConfig downloadHostConfig, AppDownloadController appDownloadController, DownloadEventListener downloadEventListener, DownloadLogDepend downloadLogDepend, AdDownloadService adDownloadService);

    boolean isUseTTNet();

    void pause(int downloadId);

    /**
     * Bulk form of pause, taking a list of download ids.
     */
    void pauseAll(List<Integer> downloadIds);

    void resume(int downloadId);

    void setAppDownloadEventHandler(IAppDownloadEventHandler handler);

    void startInstall(int downloadId);

    void cancelAll(List<Integer> downloadIds);

    /**
     * Returns a fluent builder for one download of the given URL.
     */
    AbstractDownloadBuilder with(String url);
}
