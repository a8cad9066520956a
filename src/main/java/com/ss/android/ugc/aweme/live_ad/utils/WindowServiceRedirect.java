/*
 * Holds only the patch redirect that ScreenSize checks before its window service lookup.
 */
package com.ss.android.ugc.aweme.live_ad.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class WindowServiceRedirect {
    public static ChangeQuickRedirect patchRedirect;
}
