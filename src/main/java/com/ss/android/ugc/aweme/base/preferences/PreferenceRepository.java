package com.ss.android.ugc.aweme.base.preferences;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/** A preferences file, with values kept as strings and objects and lists as JSON. */
public class PreferenceRepository {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SharedPreferences preferences;

    public PreferenceRepository(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void storeString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public SharedPreferences.Editor editor() {
        return preferences.edit();
    }

    public SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    /** The object kept as JSON under key, or null when there is none or it can't be read. */
    public <T> T getObject(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return JSON.parseObject(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The list kept as JSON under key; empty when there is none or it can't be read. */
    public <T> List<T> getList(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        if (json != null && !json.isEmpty()) {
            try {
                List<T> list = JSON.parseArray(json, type);
                if (list != null) {
                    return new ArrayList<>(list);
                }
            } catch (RuntimeException ignored) {
            }
        }
        return new ArrayList<>();
    }
}
