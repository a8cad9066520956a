package com.ss.android.ugc.aweme.crossplatform.platform.rn;

import com.bytedance.keva.Keva;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The host from which React Native pages may load their bundles, kept in the Keva repo
 * "rn_safe_host" under "safe_host".
 */
public final class RnSafeHostManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final RnSafeHostManager INSTANCE = new RnSafeHostManager();

    public final Keva store = Keva.getRepo("rn_safe_host");
    public String safeHost = store.getString("safe_host", "");

    private RnSafeHostManager() {
    }

    public static RnSafeHostManager getInstance() {
        return INSTANCE;
    }
}
