/*
 * An abstract contract for ad download work. It turns an AwemeRawAd into an AdDownloadModel,
 * either from the ad with a Context or from the ad with AppRawData. It builds DownloadEventConfig
 * objects keyed by a tag string, with an optional extra tag and JSON. It also hands out a
 * controller per ad and a TTDownloader, and starts a download from any DownloadModel.
 */
package com.ss.android.ugc.aweme.ad.bridge;

import android.content.Context;

import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.ugc.aweme.feed.model.AppRawData;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

import org.json.JSONObject;

public abstract interface AdDownloadService {
  /**
   * Unlike the other config factories, this one takes a builder the caller has already prepared,
   * not a raw ad.
   */
  public abstract AdDownloadEventConfig buildEventConfig(AdDownloadEventConfig.Builder builder, String tag);

  public abstract AdDownloadModel createDownloadModel(Context context, AwemeRawAd rawAd);

  public abstract AdDownloadModel createDownloadModelWithAppData(AwemeRawAd rawAd, AppRawData appData);

  public abstract DownloadEventConfig createEventConfig(String tag, AwemeRawAd rawAd);

  public abstract DownloadEventConfig createEventConfigWithExtra(String tag, AwemeRawAd rawAd, String extraTag, JSONObject extra);

  public abstract DownloadEventConfig createEventConfigWithTag(String tag, AwemeRawAd rawAd, String extraTag);

  public abstract DownloadEventConfig createPatchEventConfig(String tag, AwemeRawAd rawAd);

  public abstract AdDownloadController getDownloadController(AwemeRawAd rawAd);

  public abstract TTDownloader getDownloader();

  /**
   * Takes the plain DownloadModel type, so a model from either factory above can be passed in.
   */
  public abstract void startDownload(DownloadModel model);
}
