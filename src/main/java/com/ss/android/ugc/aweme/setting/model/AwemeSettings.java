package com.ss.android.ugc.aweme.setting.model;

/** The app's server settings, by group; each group is read under its settings key. */
public final class AwemeSettings {
    private AwemeSettings() {
    }

    /** The Gecko offline-package settings group. */
    public static final class GeckoConfig {
    }

    /** The front-end (H5) settings group. */
    public static final class AwemeFEConfigs {
    }
}
