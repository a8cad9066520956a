package com.ss.android.ugc.aweme.discover.settings;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.setting.SettingManager;

import org.json.JSONObject;

import java.util.List;

/** Which settings and AB keys the search transfer page gets in its URL (settings "search_transfer_setting"). */
public class SearchTransferSetting {
    @SerializedName("settings_keys")
    public List<String> settingsKeys;
    @SerializedName("ab_test_keys")
    public List<String> abTestKeys;

    public List<String> getSettingsKeys() {
        return settingsKeys;
    }

    public List<String> getAbTestKeys() {
        return abTestKeys;
    }

    /** The config, or null when the settings have none. */
    public static SearchTransferSetting getConfig() {
        try {
            JSONObject config = new JSONObject(SettingManager.inst().getSettingsString()).optJSONObject("search_transfer_setting");
            return config == null ? null : new Gson().fromJson(config.toString(), SearchTransferSetting.class);
        } catch (Exception e) {
            return null;
        }
    }
}
