/*
 * Collects one event's parameters as strings in a LinkedHashMap, so the log sees them in the order
 * they were first put. Every put-style method ends in appendParam. A repeated key replaces its
 * value but keeps its first place.
 */
package com.ss.android.ugc.aweme.app.event;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects one event's parameters, in order, as strings (a null value is kept as ""). */
public class EventBuilder {
    public final Map<String, String> params = new LinkedHashMap<>();

    public static EventBuilder newBuilder() {
        return new EventBuilder();
    }

    public static EventBuilder create() {
        return newBuilder();
    }

    public EventBuilder put(String key, Object value) {
        return appendParam(key, value);
    }

    public EventBuilder putString(String key, String value) {
        return put(key, value);
    }

    public EventBuilder putInt(String key, int value) {
        return put(key, value);
    }

    public EventBuilder appendParam(String key, Object value) {
        // A null value becomes "" rather than the "null" that String.valueOf would give. For
        // example, put("x", null) then putInt("y", 3) gives {x="", y="3"}.
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public EventBuilder appendParamMap(Map<String, String> map) {
        // A null map adds nothing. Otherwise the entries go in the map's own iteration order, each
        // through appendParam.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                appendParam(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public EventBuilder addParam(String key, Object value) {
        return appendParam(key, value);
    }

    public EventBuilder appendLongParam(String key, long value) {
        return appendParam(key, value);
    }

    /**
     * All three getters return the live params map, not a copy, so appends made later still show
     * in a map already handed out.
     */
    public Map<String, String> getParamMap() {
        return params;
    }

    public Map<String, String> getEventMap() {
        return params;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
