package com.ss.android.ugc.aweme.commercialize.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The ad utils' patch hook for the dialog that DialogShowRunnable shows: a patch set here takes
 * over the show.
 */
public final class AdUtilsHolder {
    public static ChangeQuickRedirect patchRedirect;

    private AdUtilsHolder() {
    }
}
