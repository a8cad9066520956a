/*
 * Collects a MobClick event's parameters into one JSONObject. Every add, put or param call ends in
 * appendParam, and build returns that same object, so appends made after build still change what
 * the caller holds.
 */
package com.ss.android.ugc.aweme.app.event;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Builds the JSON parameters of a MobClick event. */
public class EventParamsBuilder {
    public final JSONObject params = new JSONObject();

    public static EventParamsBuilder newBuilder() {
        return new EventParamsBuilder();
    }

    public EventParamsBuilder appendParam(String key, Object value) {
        try {
            // A repeated key keeps only its last value, and a null value removes the key rather
            // than storing one.
            params.put(key, value);
        } catch (JSONException ignored) {
            // A key is never null here; JSONObject only refuses null keys and NaN numbers.
        }
        return this;
    }

    public EventParamsBuilder addParam(String key, Object value) {
        return appendParam(key, value);
    }

    public EventParamsBuilder param(String key, Object value) {
        return appendParam(key, value);
    }

    public EventParamsBuilder put(String key, Object value) {
        return appendParam(key, value);
    }

    public EventParamsBuilder addValuePair(String key, Object value) {
        return appendParam(key, value);
    }

    /**
     * A null map adds nothing. Entries go in the map's iteration order, so a later key overwrites
     * an earlier one.
     */
    public EventParamsBuilder appendParams(Map<String, ?> values) {
        if (values != null) {
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                appendParam(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public JSONObject build() {
        return params;
    }
}
