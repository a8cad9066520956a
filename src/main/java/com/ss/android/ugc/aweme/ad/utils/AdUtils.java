package com.ss.android.ugc.aweme.ad.utils;

import android.net.Uri;
import android.text.TextUtils;

/** Ad URL helpers. */
public final class AdUtils {
    private AdUtils() {
    }

    /**
     * The page an ad's xpath leads to directly: the xpath's web address with the ad id added, or
     * null when the xpath is no http(s) address.
     */
    public static String getXpathUrl(String xpath, long adId) {
        if (TextUtils.isEmpty(xpath)) {
            return null;
        }
        Uri uri = Uri.parse(xpath);
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            return null;
        }
        return uri.buildUpon().appendQueryParameter("ad_id", String.valueOf(adId)).build().toString();
    }
}
