/*
 * Holds the patch redirect that ScreenUtils2 uses for its window service lookup.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.display;

import com.meituan.robust.ChangeQuickRedirect;

public final class ScreenUtils2Holder {
    public static ChangeQuickRedirect redirect;
}
