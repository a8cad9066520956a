package com.ss.android.ugc.aweme.commercialize.depend;

import com.meituan.robust.ChangeQuickRedirect;

/** The ad downloads that the app starts itself (AdDownloadAction runs one); its patch slot. */
final class AdDownloadHelper {
    public static ChangeQuickRedirect patchRedirect;

    private AdDownloadHelper() {
    }
}
