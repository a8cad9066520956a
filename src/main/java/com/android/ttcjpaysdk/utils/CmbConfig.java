package com.android.ttcjpaysdk.utils;

/**
 * Where a CMB payment goes: the CMB app's pay URL, or the H5 pay page without the app (the host
 * sets it).
 */
public final class CmbConfig {
    public static String jumpAppUrl = "cmbmobilebank://pay";
    public static String h5Url = "";
    public static String method = "pay";
    public static boolean showNavigationBar = true;

    private CmbConfig() {
    }
}
