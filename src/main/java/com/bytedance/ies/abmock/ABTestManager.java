package com.bytedance.ies.abmock;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.newmedia.NewMediaApplication;

/**
 * The AB experiment values. A value comes from the app's "ab_test" preferences when one is kept
 * there under its key, else it is the default that the caller gives.
 */
public class ABTestManager {
    private static final ABTestManager INSTANCE = new ABTestManager();

    public static ABTestManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        NewMediaApplication app = NewMediaApplication.getInst();
        return app == null ? null : app.getSharedPreferences("ab_test", Context.MODE_PRIVATE);
    }

    public int getIntValue(Class<?> experiment, boolean sticky, String key, int version, int defaultValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
    }

    public boolean getBooleanValue(Class<?> experiment, boolean sticky, String key, int version, boolean defaultValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defaultValue : prefs.getBoolean(key, defaultValue);
    }

    public int getValue(Class<?> experiment, boolean sticky, String key, int version, int defaultValue) {
        return getIntValue(experiment, sticky, key, version, defaultValue);
    }
}
