/*
 * Adapts a DownloadSettingsProvider to the downloader's IDownloadSettings interface, answering
 * each get() with whatever JSON the provider returns at that moment.
 */
package com.ss.android.ugc.appdownload.impl;

import com.ss.android.socialbase.downloader.depend.IDownloadSettings;

import org.json.JSONObject;

final class AppDownloadSettings implements IDownloadSettings {
    private final DownloadSettingsProvider settingsProvider;

    AppDownloadSettings(DownloadSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final JSONObject get() {
        return this.settingsProvider.getSettingsJson();
    }
}
