package com.ss.android.common.applog;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ies.ugc.appcontext.AppContextManager;

/**
 * Stand-in for the analytics SDK's device registration (TeaAgent): the server device id is empty until
 * the device is registered, then kept in the SDK's preferences.
 */
public final class TeaAgent {
    private TeaAgent() {
    }

    private static SharedPreferences prefs() {
        return AppContextManager.getApplicationContext().getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
    }

    public static String getServerDeviceId() {
        return prefs().getString("device_id", "");
    }

    /** Registration: the server's answer, the device id. */
    public static void onDeviceRegistered(String deviceId) {
        prefs().edit().putString("device_id", deviceId).apply();
    }
}
