/*
 * Resolves a string resource through the application instance, so callers need no Context.
 */
package com.ss.android.ugc.aweme.base.utils;

import com.ss.android.newmedia.NewMediaApplication;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return NewMediaApplication.getInst().getString(resId);
    }
}
