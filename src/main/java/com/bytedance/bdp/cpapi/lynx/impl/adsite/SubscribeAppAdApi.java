/*
 * Subscribes the caller to status changes of a dxpp ad download. invoke checks for an
 * AdSiteService with dxpp support, copies the parameters into an AdSiteDxppModel, registers a
 * listener with subscribeAppAd and reports success at once. Each later listener callback turns a
 * download state into an onDxppAdStatusChange event sent back through the invoking runtime. Plain
 * states go through sendStatus, and states with byte counts go through sendProgressStatus. The
 * listener keeps apiInvokeInfo, so every event echoes this call's JSON parameters as its appAd.
 */
package com.bytedance.bdp.cpapi.lynx.impl.adsite;

import com.bytedance.bdp.appbase.base.log.BdpLogger;
import com.bytedance.bdp.appbase.service.protocol.ad.site.AdSiteService;
import com.bytedance.bdp.appbase.service.protocol.api.base.IApiRuntime;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo;
import com.bytedance.bdp.cpapi.download.DownloadEventBuilder;
import com.bytedance.bdp.cpapi.api.handler.SubscribeBaseApi;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdSiteDxppListener;
import com.bytedance.bdp.serviceapi.hostimpl.ad.entity.AdSiteDxppModel;

public final class SubscribeAppAdApi extends SubscribeBaseApi {
  public SubscribeAppAdApi(ApiContext context, ApiInfoEntity apiInfo) {
    super(context, apiInfo);
  }

  /**
   * Builds an event from this call's JSON parameters, the given status and message success, and
   * hands it to the runtime that made the subscribe call; it is used for states that carry no byte
   * counts.
   */
  public void sendStatus(ApiInvokeInfo apiInvokeInfo, String status) {
    apiInvokeInfo.getApiRuntime().handleApiInvoke(ApiInvokeInfo.Builder.create(
        getCurrentApiRuntime(),
        "onDxppAdStatusChange",
        DownloadEventBuilder
            .create()
            .setAppAd(apiInvokeInfo.getJsonParams().toJson())
            .setStatus(status)
            .setMessage("success")
            .build()
    ).build());
  }

  /**
   * Produces the same event as sendStatus plus the two byte counts, which are set directly as
   * builder fields before build; for example, a callback with 2000 total and 500 current bytes
   * yields an event carrying both numbers.
   */
  public void sendProgressStatus(
      ApiInvokeInfo apiInvokeInfo,
      String status,
      long totalBytes,
      long currentBytes
  ) {
    IApiRuntime apiRuntime = apiInvokeInfo.getApiRuntime();
    IApiRuntime currentApiRuntime = getCurrentApiRuntime();
    DownloadEventBuilder builder = DownloadEventBuilder
        .create()
        .setAppAd(apiInvokeInfo.getJsonParams().toJson())
        .setStatus(status);
    builder.totalBytes = totalBytes;
    builder.currentBytes = currentBytes;
    apiRuntime.handleApiInvoke(ApiInvokeInfo.Builder.create(
        currentApiRuntime,
        "onDxppAdStatusChange",
        builder
            .setMessage("success")
            .build()
    ).build());
  }

  @Override
  public void invoke(SubscribeParams params, ApiInvokeInfo apiInvokeInfo) {
    AdSiteService service = getContext().getService(AdSiteService.class);
    if (service != null && service.isSupportDxppManager()) {
      AdSiteDxppModel model = new AdSiteDxppModel();
      // cid is required because it is unboxed without a check; absent autoOpen and downloadMode
      // become 0, and an absent logExtra stays null.
      model.cid = params.cid.longValue();
      model.appName = params.appName;
      model.packageName = params.packageName;
      model.sourceAvatar = params.sourceAvatar;
      model.downloadUrl = params.downloadUrl;
      model.openUrl = params.openUrl;
      model.quickAppUrl = params.quickAppUrl;
      model.microAppUrl = params.microAppUrl;
      model.webUrl = params.webUrl;
      model.webTitle = params.webTitle;
      model.autoOpen = params.autoOpen == null ? 0 : params.autoOpen.intValue();
      model.downloadMode = params.downloadMode == null ? 0 : params.downloadMode.intValue();
      model.logExtra = params.logExtra == null ? null : params.logExtra.toString();

      // The callbacks map host states to status strings: paused and downloading send
      // download_paused and download_active with byte counts, while installed, finished, idle,
      // start and failure send plain statuses; the failure callback logs download_fail but sends
      // download_failed.
      service.subscribeAppAd(model, new AdSiteDxppListener() {
        @Override
        public void onDownloadPaused(long totalBytes, long currentBytes) {
          sendProgressStatus(apiInvokeInfo, "download_paused", totalBytes, currentBytes);
        }

        @Override
        public void onInstalled() {
          sendStatus(apiInvokeInfo, "installed");
        }

        @Override
        public void onDownloadFinished() {
          BdpLogger.i("SubscribeAppAd", "download_finished");
          sendStatus(apiInvokeInfo, "download_finished");
        }

        @Override
        public void onIdle() {
          sendStatus(apiInvokeInfo, "idle");
        }

        @Override
        public void onDownloadStart() {
          BdpLogger.i("SubscribeAppAd", "download_start");
          sendStatus(apiInvokeInfo, "download_start");
        }

        @Override
        public void onDownloading(long totalBytes, long currentBytes) {
          sendProgressStatus(apiInvokeInfo, "download_active", totalBytes, currentBytes);
        }

        @Override
        public void onDownloadFailure() {
          BdpLogger.i("SubscribeAppAd", "download_fail");
          sendStatus(apiInvokeInfo, "download_failed");
        }
      });
      // Success here means only that the listener was registered; it is reported once
      // subscribeAppAd returns, independent of any later download event.
      callSuccess();
    } else {
      callNotSupported();
    }
  }
}
