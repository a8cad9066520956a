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

    /**
     * Keeps the server's new settings (each of their keys replaces the kept one; the others stay)
     * and tells the listeners.
     */
    public void onSettingsFetched(String json) {
        String merged;
        try {
            org.json.JSONObject kept = new org.json.JSONObject(getSettingsString());
            org.json.JSONObject fetched = new org.json.JSONObject(json);
            for (java.util.Iterator<String> keys = fetched.keys(); keys.hasNext(); ) {
                String key = keys.next();
                kept.put(key, fetched.get(key));
            }
            merged = kept.toString();
        } catch (org.json.JSONException e) {
            merged = json;
        }
        NewMediaApplication.getInst().getSharedPreferences("aweme-app", Context.MODE_PRIVATE)
                .edit().putString("settings_json", merged).commit();
        for (com.ss.android.ugc.aweme.TaskDispatcher.Task listener : new java.util.ArrayList<>(changeListeners)) {
            listener.execute();
        }
    }
}
