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

    private final java.util.List<com.ss.android.ugc.aweme.TaskDispatcher.Task> changeListeners = new java.util.ArrayList<>();

    /** The task runs each time new settings come from the server. */
    public void addSettingChangeListener(com.ss.android.ugc.aweme.TaskDispatcher.Task listener) {
        changeListeners.add(listener);
    }

    /** Keeps the server's new settings and tells the listeners. */
    public void onSettingsFetched(String json) {
        NewMediaApplication.getInst().getSharedPreferences("aweme-app", Context.MODE_PRIVATE)
                .edit().putString("settings_json", json).commit();
        for (com.ss.android.ugc.aweme.TaskDispatcher.Task listener : new java.util.ArrayList<>(changeListeners)) {
            listener.execute();
        }
    }
}
