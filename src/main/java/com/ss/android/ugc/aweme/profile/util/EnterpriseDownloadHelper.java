package com.ss.android.ugc.aweme.profile.util;

import com.meituan.robust.ChangeQuickRedirect;

/** The enterprise profile's app download; its bind step carries this patch hook. */
public final class EnterpriseDownloadHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private EnterpriseDownloadHelper() {
    }
}
