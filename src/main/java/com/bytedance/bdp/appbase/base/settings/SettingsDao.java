/*
 * Reads the stored settings fields from SharedPreferences into a new SettingsModel; the refresh in
 * BdpAppSettings writes the same keys through the package-visible preferences field.
 */
package com.bytedance.bdp.appbase.base.settings;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsDao {
    SharedPreferences preferences;

    public SettingsDao(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final SettingsModel loadSettings() {
        SettingsModel model = new SettingsModel();
        model.setCtxInfo(this.preferences.getString("ctx_info", ""));
        model.setLastUpdateTime(this.preferences.getLong("update_time", 0));
        try {
            // Missing keys give an empty string, 0 and empty objects. If vid info fails to parse,
            // settings_json is never read and the settings stay null.
            model.setVidInfo(new JSONObject(this.preferences.getString("vid_info", "{}")));
            model.setSettings(new JSONObject(this.preferences.getString("settings_json", "{}")));
        } catch (JSONException ignored) {
        }
        return model;
    }
}
