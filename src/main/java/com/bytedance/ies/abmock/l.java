package com.bytedance.ies.abmock;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ss.android.ugc.aweme.setting.SettingManager;

/**
 * The short form of the settings reader that some callers use: l.a().a(owner, key, type) reads
 * one server setting, by its key, from the settings JSON that the app keeps; null when absent.
 */
public final class l {
    private static final l INSTANCE = new l();

    public static l a() {
        return INSTANCE;
    }

    public <T> T a(Class<?> owner, String key, Class<T> type) {
        JsonElement value = JsonParser.parseString(SettingManager.inst().getSettingsString())
                .getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : new Gson().fromJson(value, type);
    }

    /** A boolean setting, or defaultValue when absent. */
    public boolean a(Class<?> owner, String key, boolean defaultValue) {
        Boolean value = a(owner, key, Boolean.class);
        return value == null ? defaultValue : value;
    }
}
