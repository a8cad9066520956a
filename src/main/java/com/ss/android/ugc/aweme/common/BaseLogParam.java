package com.ss.android.ugc.aweme.common;

import java.util.HashMap;
import java.util.Map;

/** An event's parameters, given as key, value pairs; a null value is logged as "". */
public class BaseLogParam {
    private final Map<String, String> params = new HashMap<>();

    public BaseLogParam(String... keyValues) {
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            appendParam(keyValues[i], keyValues[i + 1]);
        }
    }

    public BaseLogParam appendParam(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    public Map<String, String> toMap() {
        return params;
    }
}
