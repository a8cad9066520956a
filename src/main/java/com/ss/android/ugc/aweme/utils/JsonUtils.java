package com.ss.android.ugc.aweme.utils;

import com.google.gson.Gson;

/** Objects to and from their JSON text. */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
