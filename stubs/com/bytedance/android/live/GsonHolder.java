package com.bytedance.android.live;

import com.google.gson.Gson;

/**
 * Stand-in for the live SDK's shared Gson.
 */
public final class GsonHolder {
    private static final Gson GSON = new Gson();

    private GsonHolder() {
    }

    public static Gson get() {
        return GSON;
    }
}
