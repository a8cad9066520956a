/*
 * Opens an ad landing page through the host's AdSiteService, using the call's full JSON parameters
 * parsed into an AdSiteOpenModel. The model is validated according to whether it has a type before
 * the service is called. The service's listener then decides the result: success is passed on, and
 * a failure either fails the call or falls back to opening the schema directly.
 */
package com.bytedance.bdp.cpapi.lynx.impl.adsite;

import android.text.TextUtils;

import com.bytedance.bdp.appbase.service.protocol.ad.site.AdSiteService;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo;
import com.bytedance.bdp.cpapi.api.handler.OpenAdBaseApi;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdSiteOpenListener;
import com.bytedance.bdp.serviceapi.hostimpl.ad.entity.AdSiteOpenModel;

public final class OpenAdLandPageApi extends OpenAdBaseApi {

  public OpenAdLandPageApi(ApiContext context, ApiInfoEntity apiInfo) {
    super(context, apiInfo);
  }

  @Override
  public void invoke(OpenAdBaseApi.OpenAdParams params, ApiInvokeInfo apiInvokeInfo) {
    AdSiteService service = getContext().getService(AdSiteService.class);
    if (service != null && service.isSupportDxppManager()) {
      AdSiteOpenModel openModel = AdSiteOpenModel.fromJson(apiInvokeInfo.getJsonParams().toJson());
      // An untyped request needs a data JSON object or it ends with a parameter error; a typed
      // request needs a non-empty schema or it ends with a schema error.
      if (TextUtils.isEmpty(openModel.type)) {
        if (openModel.getDataJson() == null) {
          callParamError();
          return;
        }
      } else {
        if (TextUtils.isEmpty(openModel.schema)) {
          callSchemaError();
          return;
        }
      }
      service.openAdLandPageLinks(openModel, new AdSiteOpenListener() {
        @Override
        public void onSuccess() {
          callSuccess();
        }

        @Override
        public void onFailure() {
          // A typed request falls back to opening the schema that was checked above instead of
          // failing; an untyped request simply fails.
          if (TextUtils.isEmpty(openModel.type)) {
            callFailed();
          } else {
            openSchema(openModel.schema);
          }
        }
      });

    } else {
      callNotSupported();
    }
  }
}
