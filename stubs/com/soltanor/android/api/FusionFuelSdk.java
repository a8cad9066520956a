package com.soltanor.android.api;

import android.util.Log;

/**
 * Stand-in for the FlipChat companion app's SDK session (a sign-in service, not rebuilt): no one
 * signs in here, so a logout only records that it was asked (logcat tag "FusionFuelSdk").
 */
public final class FusionFuelSdk {
    private static int logoutCount;

    private FusionFuelSdk() {
    }

    public static synchronized void logout() {
        logoutCount++;
        Log.i("FusionFuelSdk", "logout");
    }

    public static synchronized int getLogoutCount() {
        return logoutCount;
    }
}
