package com.ss.android.ugc.aweme.profile.service;

import com.ss.android.ugc.aweme.profile.download.IProfileDownloadDepend;

/** The profile's download depend: the app's own implementation. */
public final class ProfileDownloadDependHolder {
    private ProfileDownloadDependHolder() {
    }

    public static IProfileDownloadDepend getTTDownloaderDepend() {
        return new ProfileDownloadDependImpl();
    }
}
