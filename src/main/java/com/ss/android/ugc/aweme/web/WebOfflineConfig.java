package com.ss.android.ugc.aweme.web;

/** The web pages' offline packages: the Gecko access key that they come under. */
public final class WebOfflineConfig {
    private static final WebOfflineConfig INSTANCE = new WebOfflineConfig();

    private WebOfflineConfig() {
    }

    public static WebOfflineConfig getInstance() {
        return INSTANCE;
    }

    public String getGeckoConfig() {
        return "aweme_offline";
    }
}
