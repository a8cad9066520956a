/*
 * Cancels a dxpp ad download through the host's AdSiteService. The service must be present and
 * must report dxpp manager support. When it does, the call's parameters are copied into an
 * AdSiteDxppModel and the service is asked to cancel. Success is then reported, and an
 * onDxppAdStatusChange event with status cancel_download is pushed back through the invoking
 * runtime. Otherwise the call ends as not supported.
 */
package com.bytedance.bdp.cpapi.lynx.impl.adsite;

import com.bytedance.bdp.appbase.service.protocol.ad.site.AdSiteService;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo;
import com.bytedance.bdp.cpapi.download.DownloadEventBuilder;
import com.bytedance.bdp.cpapi.api.handler.DxppAdBaseApi;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;
import com.bytedance.bdp.serviceapi.hostimpl.ad.entity.AdSiteDxppModel;

public final class CancelDxppAdApi extends DxppAdBaseApi {

  public CancelDxppAdApi(ApiContext context, ApiInfoEntity apiInfo) {
    super(context, apiInfo);
  }

  @Override
  public void invoke(DxppAdParams params, ApiInvokeInfo apiInvokeInfo) {
    AdSiteService service = getContext().getService(AdSiteService.class);
    // Both checks must pass; a missing service, or one without dxpp manager support, goes straight
    // to callNotSupported without building a model.
    if (service != null && service.isSupportDxppManager()) {
      AdSiteDxppModel model = new AdSiteDxppModel();
      // cid is unboxed with no null check, so the caller must supply it; below, absent autoOpen
      // and downloadMode become 0 and an absent logExtra stays null.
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

      service.cancelDxppAd(model);
      // Success is reported as soon as cancelDxppAd returns, before the status event is
      // dispatched, without waiting for any confirmation from the service.
      callSuccess();
      // The event echoes this call's raw JSON parameters as appAd, with status cancel_download and
      // message success, and is handed to the runtime that invoked this API.
      apiInvokeInfo.getApiRuntime().handleApiInvoke(ApiInvokeInfo.Builder.create(
          getCurrentApiRuntime(),
          "onDxppAdStatusChange",
          DownloadEventBuilder
              .create()
              .setAppAd(apiInvokeInfo.getJsonParams().toJson())
              .setStatus("cancel_download")
              .setMessage("success")
              .build()
      ).build());
    } else {
      callNotSupported();
    }

  }
}
