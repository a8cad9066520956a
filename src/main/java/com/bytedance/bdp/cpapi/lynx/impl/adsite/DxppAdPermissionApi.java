/*
 * Starts a dxpp ad download once write access to external storage is available. It uses the same
 * support check and parameter copy as the other ad-site handlers. If WRITE_EXTERNAL_STORAGE is
 * already held, it calls service.dxppAd and reports success right away. Otherwise it asks the
 * permission manager, calls dxppAd only from the onGranted callback, and reports a denial as a
 * permission error. Because the model and service are captured by that anonymous callback, the
 * result can arrive after invoke has returned.
 */
package com.bytedance.bdp.cpapi.lynx.impl.adsite;

import android.Manifest;
import android.app.Activity;

import com.bytedance.bdp.appbase.base.permission.BdpPermissionsManager;
import com.bytedance.bdp.appbase.base.permission.BdpPermissionsResultAction;
import com.bytedance.bdp.appbase.service.protocol.ad.site.AdSiteService;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo;
import com.bytedance.bdp.cpapi.api.handler.DownloadAdBaseApi;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;
import com.bytedance.bdp.serviceapi.hostimpl.ad.entity.AdSiteDxppModel;

import java.util.HashSet;
import java.util.Set;

public final class DxppAdPermissionApi extends DownloadAdBaseApi {
  public DxppAdPermissionApi(ApiContext context, ApiInfoEntity apiInfo) {
    super(context, apiInfo);
  }

  @Override
  public void invoke(DownloadAdParams params, ApiInvokeInfo apiInvokeInfo) {
    AdSiteService service = getContext().getService(AdSiteService.class);
    if (service != null && service.isSupportDxppManager()) {
      AdSiteDxppModel model = new AdSiteDxppModel();
      // cid is required because it is unboxed without a check; the Integer fields below are
      // unboxed by assignment, so absent ones become 0, and an absent logExtra stays null.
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
      model.autoOpen = params.autoOpen == null ? 0 : params.autoOpen;
      model.downloadMode = params.downloadMode == null ? 0 : params.downloadMode;
      model.logExtra = params.logExtra == null ? null : params.logExtra.toString();

      // The same current activity is passed to both the permission check and the permission
      // request.
      Activity activity = getContext().getCurrentActivity();
      if (BdpPermissionsManager
          .getInstance()
          .hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
      ) {
        service.dxppAd(model);
        callSuccess();
      } else {
        // Only the one storage permission is requested; onDenied receives the refused permission
        // name, which is not used here.
        Set<String> requestSet = new HashSet<>();
        requestSet.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BdpPermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
            activity,
            requestSet,
            new BdpPermissionsResultAction() {
              @Override
              public void onGranted() {
                // Repeats the download call and success report of the already-granted branch, so
                // both paths end the same way once permission is held.
                service.dxppAd(model);
                callSuccess();
              }

              @Override
              public void onDenied(String permission) {
                callPermissionDenied();
              }
            }
        );
      }
    } else {
      callNotSupported();
    }
  }
}
