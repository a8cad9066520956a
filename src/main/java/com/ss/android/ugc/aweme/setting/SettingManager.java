package com.ss.android.ugc.aweme.setting;

import android.content.Context;

import com.ss.android.newmedia.NewMediaApplication;

/** The server's settings as the app keeps them: one JSON object ("{}" when none came). */
public class SettingManager {
    private static final SettingManager INSTANCE = new SettingManager();

    public static SettingManager inst() {
        return INSTANCE;
    }

    public String getSettingsString() {
        return NewMediaApplication.getInst().getSharedPreferences("aweme-app", Context.MODE_PRIVATE)
                .getString("settings_json", "{}");
    }
}
