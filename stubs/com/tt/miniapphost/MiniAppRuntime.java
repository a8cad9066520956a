package com.tt.miniapphost;

import android.content.Context;
import android.util.Log;

import com.ss.android.ugc.aweme.miniapp_api.model.MicroAppInfo;
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams;
import com.ss.android.ugc.aweme.miniapp_api.services.IMiniAppService;

/**
 * Stand-in for the mini-app runtime (the host that runs mini apps and mini games), which can't be
 * had here. It opens nothing: each request is written to logcat (tag MiniAppRuntime) and answered
 * false.
 */
public final class MiniAppRuntime implements IMiniAppService {
    public static final MiniAppRuntime INSTANCE = new MiniAppRuntime();

    private MiniAppRuntime() {
    }

    @Override
    public boolean openMiniApp(Context context, String schema, ExtraParams extraParams) {
        Log.i("MiniAppRuntime", "open " + schema);
        return false;
    }

    @Override
    public boolean openMiniApp(Context context, MicroAppInfo microAppInfo, ExtraParams extraParams) {
        Log.i("MiniAppRuntime", "open app " + (microAppInfo == null ? null : microAppInfo.appId));
        return false;
    }
}
