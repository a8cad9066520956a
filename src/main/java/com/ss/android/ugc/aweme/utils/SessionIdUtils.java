package com.ss.android.ugc.aweme.utils;

import android.text.TextUtils;
import android.webkit.CookieManager;
import com.ss.android.ugc.aweme.app.api.Api;

/** The signed-in session's id: the "sessionid" cookie of the app's API host, or "" without one. */
public final class SessionIdUtils {
    private SessionIdUtils() {
    }

    public static String getSessionId() {
        String cookies = CookieManager.getInstance().getCookie(Api.BASE_URL);
        if (!TextUtils.isEmpty(cookies)) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && "sessionid".equals(pair[0])) {
                    return pair[1];
                }
            }
        }
        return "";
    }
}
