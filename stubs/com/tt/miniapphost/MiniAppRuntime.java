package com.tt.miniapphost;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.bytedance.bdp.app.lynxapp.LynxAppServiceImpl;
import com.bytedance.bdp.bdpbase.core.BdpAppStatusListener;
import com.bytedance.bdp.bdpbase.core.BdpError;
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.platform.BdpPlatformService;
import com.ss.android.ugc.aweme.miniapp_api.model.MicroAppInfo;
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams;
import com.ss.android.ugc.aweme.miniapp_api.services.IMiniAppService;

/**
 * Stand-in for the mini-app runtime (the host that runs mini apps and mini games), which can't be
 * had here. Each request is written to logcat (tag MiniAppRuntime). A schema opens in the app's own
 * BDP platform, in its Lynx runtime unless the schema names another tech type: true once the
 * launch has started; a launch that fails (an app that the API host's meta server doesn't know, an
 * offline app, a bad package) is written to logcat. An app given by its info opens nothing (false).
 */
public final class MiniAppRuntime implements IMiniAppService {
    public static final MiniAppRuntime INSTANCE = new MiniAppRuntime();

    private MiniAppRuntime() {
    }

    @Override
    public boolean openMiniApp(Context context, String schema, ExtraParams extraParams) {
        Log.i("MiniAppRuntime", "open " + schema);
        BdpStartUpParam param = new BdpStartUpParam();
        Uri uri = schema == null ? null : Uri.parse(schema);
        if (uri != null && uri.isHierarchical() && uri.getQueryParameter("tech_type") == null) {
            param.setAssignedTechType(LynxAppServiceImpl.TECH_TYPE);
        }
        BdpAppStatusListener failures = new BdpAppStatusListener() {
            @Override
            public void onBdpAppError(BdpError error) {
                Log.w("MiniAppRuntime", "failed " + schema + " " + error);
            }

            @Override
            public void onAppFinish() {
            }
        };
        BdpError error = BdpManager.getInst().getService(BdpPlatformService.class).open(schema, param, failures);
        if (error != null) {
            failures.onBdpAppError(error);
        }
        return error == null;
    }

    @Override
    public boolean openMiniApp(Context context, MicroAppInfo microAppInfo, ExtraParams extraParams) {
        Log.i("MiniAppRuntime", "open app " + (microAppInfo == null ? null : microAppInfo.appId));
        return false;
    }
}
