/*
 * Passes straight through to Context.getSharedPreferences, so the name and mode mean what Android
 * gives them, with no caching added here.
 */
package com.ss.android.ugc.aweme.keva;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store: named SharedPreferences.
 */
public final class KevaRepo {
    private KevaRepo() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
