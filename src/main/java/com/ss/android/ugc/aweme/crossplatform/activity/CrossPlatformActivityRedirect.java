/*
 * Holds only the static quickRedirect hook field and no other members.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import com.meituan.robust.ChangeQuickRedirect;

public final class CrossPlatformActivityRedirect {
    public static ChangeQuickRedirect quickRedirect;
}
