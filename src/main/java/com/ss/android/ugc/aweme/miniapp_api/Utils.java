/*
 * Classifies schema strings by parsing them with Uri: host() yields the host only for an sslocal
 * scheme, and the two predicates compare that host to microapp or microgame. getAppId parses on
 * its own and checks no scheme.
 */
package com.ss.android.ugc.aweme.miniapp_api;

import android.net.Uri;
import android.text.TextUtils;

/**
 * App-brand (mini app and mini game) schemas: sslocal://microapp?app_id=... and
 * sslocal://microgame?app_id=...
 */
public final class Utils {
    private Utils() {
    }

    private static String host(String schema) {
        if (TextUtils.isEmpty(schema)) {
            return null;
        }
        Uri uri = Uri.parse(schema);
        return "sslocal".equals(uri.getScheme()) ? uri.getHost() : null;
    }

    public static boolean isAppBrandSchema(String schema) {
        String host = host(schema);
        return "microapp".equals(host) || "microgame".equals(host);
    }

    public static boolean isMicroAppSchema(String schema) {
        return "microapp".equals(host(schema));
    }

    /** The schema's app_id; "" when it has none. */
    public static String getAppId(String schema) {
        String id = TextUtils.isEmpty(schema) ? null : Uri.parse(schema).getQueryParameter("app_id");
        return id == null ? "" : id;
    }
}
