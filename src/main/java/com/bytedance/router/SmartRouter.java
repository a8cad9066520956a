package com.bytedance.router;

import android.content.Context;

/**
 * The app's router: a route URL (aweme://host/path, or //host/path for aweme://) opens the
 * Activity whose manifest intent-filter takes that URL.
 */
public final class SmartRouter {
    public static final String SCHEME = "aweme";

    private SmartRouter() {
    }

    public static SmartRoute buildRoute(Context context, String url) {
        return new SmartRoute(context, url);
    }
}
