package com.bytedance.ies.abmock;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.Gson;
import com.ss.android.newmedia.NewMediaApplication;

/**
 * The app's settings values. A value comes from the app's "settings" preferences, kept there as
 * JSON under its key; with none kept, there is no value (null).
 */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public <T> T getValue(Class<?> setting, String key, Class<T> type) {
        NewMediaApplication app = NewMediaApplication.getInst();
        String json = app == null ? null : app.getSharedPreferences("settings", Context.MODE_PRIVATE).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }
}
