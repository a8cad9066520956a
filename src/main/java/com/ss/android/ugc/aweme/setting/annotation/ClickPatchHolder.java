package com.ss.android.ugc.aweme.setting.annotation;

import com.meituan.robust.ChangeQuickRedirect;

/** The hot-patch redirect of the settings pages' static click handlers. */
public final class ClickPatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ClickPatchHolder() {
    }
}
