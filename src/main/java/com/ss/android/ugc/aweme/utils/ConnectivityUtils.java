/*
 * Reports whether a network is available by passing AppContextManager's application context to
 * NetworkUtils, so callers need no Context.
 */
package com.ss.android.ugc.aweme.utils;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ies.ugc.appcontext.AppContextManager;

/** Network state of the app's context. */
public final class ConnectivityUtils {
    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(AppContextManager.INSTANCE.getApplicationContext());
    }
}
