package com.ss.android.ugc.aweme.draft;

import com.meituan.robust.ChangeQuickRedirect;

/** The draft's commerce helpers; a Robust patch may take over their calls through its redirect. */
public final class DraftCommerceUtils {
    public static ChangeQuickRedirect redirector;

    private DraftCommerceUtils() {
    }
}
