package com.ss.android.ugc.aweme.utils;

import com.google.gson.Gson;

/** log_pb to and from its JSON text. */
public final class LogPbUtils {
    private static final Gson GSON = new Gson();

    private LogPbUtils() {
    }

    public static String toJson(Object logPb) {
        return logPb == null ? "" : GSON.toJson(logPb);
    }

    /** log_pb as the text that an event carries ("" for none). */
    public static String stringify(Object logPb) {
        return toJson(logPb);
    }

    /** The same as toJson: an object's JSON text for a log ("" for null). */
    public static String toLog(Object object) {
        return toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return json == null || json.isEmpty() ? null : GSON.fromJson(json, type);
    }
}
