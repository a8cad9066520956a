package com.ss.android.ugc.aweme.utils.settings;

import com.ss.android.ugc.aweme.global.config.settings.SettingsReader;

/** The settings values that the app's tasks read. */
public final class SettingsHolder {
    public static final SettingsHolder instance = new SettingsHolder();

    private SettingsHolder() {
    }

    /** The Gecko test config from the settings; empty until the settings hold one. */
    public String getGeckoTestConfig() {
        String config = SettingsReader.get().geckoTestConfig;
        return config == null ? "" : config;
    }
}
