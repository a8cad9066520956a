package com.bytedance.android.live;

import com.google.gson.Gson;

/**
 * Stand-in for the live SDK's Gson helper: the SDK's shared Gson.
 */
public final class GsonHelper {
    private GsonHelper() {
    }

    public static Gson getGson() {
        return GsonHolder.get();
    }
}
