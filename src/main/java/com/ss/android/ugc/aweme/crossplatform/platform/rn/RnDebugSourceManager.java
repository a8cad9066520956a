/*
 * Keeps one RnDebugSourceManager, made on the first getInstance call, whose safeHost is read from
 * the default preferences then and not reread; an absent key leaves it null.
 */
package com.ss.android.ugc.aweme.crossplatform.platform.rn;

import android.preference.PreferenceManager;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The host that React Native debug bundles are loaded from, kept in the default preferences under
 * "rn_debug_source_url_safe_host".
 */
public final class RnDebugSourceManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static RnDebugSourceManager instance;

    public String safeHost;

    private RnDebugSourceManager() {
        safeHost = PreferenceManager.getDefaultSharedPreferences(AppContextManager.INSTANCE.getApplicationContext())
                .getString("rn_debug_source_url_safe_host", null);
    }

    /**
     * Synchronized, so first calls racing on several threads still make one instance.
     */
    public static synchronized RnDebugSourceManager getInstance() {
        if (instance == null) {
            instance = new RnDebugSourceManager();
        }
        return instance;
    }
}
