package com.lynx.tasm;

import org.json.JSONObject;

/** Stand-in for the Lynx engine's render timings of a page (milliseconds by phase). */
public class LynxPerfMetric {
    private final JSONObject timings = new JSONObject();

    public LynxPerfMetric put(String phase, long millis) {
        try {
            timings.put(phase, millis);
        } catch (org.json.JSONException ignored) {
        }
        return this;
    }

    public JSONObject toJSONObject() {
        return timings;
    }
}
