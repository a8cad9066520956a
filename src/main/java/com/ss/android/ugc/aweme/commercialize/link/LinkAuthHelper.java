package com.ss.android.ugc.aweme.commercialize.link;

import com.meituan.robust.ChangeQuickRedirect;

/** Holds where the link-auth page's data comes from: the callback that the link's owner sets. */
public final class LinkAuthHelper {
    public static ChangeQuickRedirect quickRedirect;
    public static LinkAuthCallback linkAuthCallback;

    private LinkAuthHelper() {
    }

    /** Gives the current link's auth data (JSON text), or null. */
    public interface LinkAuthCallback {
        String getLinkData();
    }
}
