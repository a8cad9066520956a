package com.ss.android.ugc.aweme.initializer;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only a patch redirector field and has no other members.
 */
public final class RedirectRegistry {
    public static ChangeQuickRedirect redirector;
}
