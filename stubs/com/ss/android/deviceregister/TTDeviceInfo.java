package com.ss.android.deviceregister;

import android.content.Context;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.ss.android.common.applog.TeaAgent;

/**
 * Stand-in for the device-registration SDK's device info: the device id that the registration
 * server gave (TeaAgent keeps it), and the install id, which only that server hands out (empty).
 */
public final class TTDeviceInfo {
    private TTDeviceInfo() {
    }

    public static String getDeviceId() {
        return TeaAgent.getServerDeviceId();
    }

    public static String getInstallId() {
        return AppContextManager.getApplicationContext()
                .getSharedPreferences("applog_stats", Context.MODE_PRIVATE).getString("install_id", "");
    }
}
