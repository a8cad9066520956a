package com.ss.android.ugc.aweme.keva;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store under its short name: the same stores as {@link KevaRepo}'s.
 */
public final class e {
    private e() {
    }

    public static SharedPreferences a(Context context, String name, int mode) {
        return KevaRepo.getSharedPreferences(context, name, mode);
    }
}
