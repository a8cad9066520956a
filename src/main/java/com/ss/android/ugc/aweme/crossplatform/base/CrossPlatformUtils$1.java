/*
 * Declares only a static patch-redirect field and nothing else.
 */
package com.ss.android.ugc.aweme.crossplatform.base;

import com.meituan.robust.ChangeQuickRedirect;

public final class CrossPlatformUtils$1 {
    public static ChangeQuickRedirect quickRedirect;
}
