package com.bytedance.ies.abmock;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.newmedia.NewMediaApplication;

/**
 * The app's settings values. A value comes from the app's "settings" preferences when one is kept
 * there under its key, else it is the default that the caller gives.
 */
public class AbSettingsManager {
    private static final AbSettingsManager INSTANCE = new AbSettingsManager();

    public static AbSettingsManager getInstance() {
        return INSTANCE;
    }

    public int getIntValue(Class<?> setting, String key, int defaultValue) {
        NewMediaApplication app = NewMediaApplication.getInst();
        if (app == null) {
            return defaultValue;
        }
        SharedPreferences prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
        return prefs.getInt(key, defaultValue);
    }
}
