package com.ss.android.ugc.aweme.commercialize.depend;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

import kotlin.jvm.functions.Function0;

/** The ad downloads that the app starts itself (AdDownloadAction runs one); its patch slot. */
public final class AdDownloadHelper {
    public static ChangeQuickRedirect patchRedirect;

    private AdDownloadHelper() {
    }

    /** The download of the ad's app, tagged eventLabel in its events: it starts when invoked. */
    public static Function0<?> downloadAction(AwemeRawAd awemeRawAd, String eventLabel) {
        return new AdDownloadAction(awemeRawAd, eventLabel);
    }
}
