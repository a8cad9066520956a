package com.ss.android.ugc.aweme.poi.utils;

import com.meituan.robust.ChangeQuickRedirect;

/** The POI pages' dialog helpers; their buttons dismiss through DialogDismissListener. */
public final class DialogUtils {
    public static ChangeQuickRedirect patchRedirect;

    private DialogUtils() {
    }
}
