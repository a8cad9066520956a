package com.ss.android.ugc.aweme.live;

import com.google.gson.Gson;

/** The one Gson that live and search models are read with. */
public final class GsonHolder {
    private static final Gson GSON = new Gson();

    private GsonHolder() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson get() {
        return GSON;
    }
}
