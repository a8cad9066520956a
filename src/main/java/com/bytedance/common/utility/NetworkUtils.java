package com.bytedance.common.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** How a request body is compressed before it is sent. */
    public enum CompressType {
        NONE, GZIP
    }

    /** Whether the device has a connected network; false when it can't be told. */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /** The connected network's access type: "wifi", "mobile", or "" when none is connected. */
    public static String getNetworkAccessType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            return "";
        }
    }

    /** The kind of network the device is connected to. */
    public enum NetworkType {
        NONE, MOBILE, WIFI
    }

    public static NetworkType getNetworkType(Context context) {
        String type = getNetworkAccessType(context);
        return "wifi".equals(type) ? NetworkType.WIFI : "mobile".equals(type) ? NetworkType.MOBILE : NetworkType.NONE;
    }

    /** The access type that events carry for a network kind: "wifi", "mobile", or "" for none. */
    public static String getNetworkAccessType(NetworkType type) {
        return type == NetworkType.WIFI ? "wifi" : type == NetworkType.MOBILE ? "mobile" : "";
    }
}
