package com.ss.android.ugc.aweme.network;

import android.content.Context;

import com.bytedance.frankie.NetworkCheckConfig;
import com.ss.android.ugc.aweme.app.api.Api;

/** The monitor's check setup: the app API host's network check path is the URL checked, at any time. */
final class NetworkMonitorConfig implements NetworkCheckConfig {
    private final NetworkMonitor monitor;
    private final Context context;

    NetworkMonitorConfig(NetworkMonitor monitor, Context context) {
        this.monitor = monitor;
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public String getCheckUrl() {
        return Api.BASE_URL + "/aweme/v1/network/check/";
    }
}
