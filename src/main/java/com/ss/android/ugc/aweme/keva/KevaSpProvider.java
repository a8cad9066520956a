package com.ss.android.ugc.aweme.keva;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named key-value stores, the same as {@link KevaRepo}'s.
 */
public final class KevaSpProvider {
    private KevaSpProvider() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return KevaRepo.getSharedPreferences(context, name, mode);
    }
}
