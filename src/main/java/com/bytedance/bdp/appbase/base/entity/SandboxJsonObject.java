package com.bytedance.bdp.appbase.base.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSONObject for API payloads whose put never throws and chains; a value JSON can't hold is left out. */
public class SandboxJsonObject extends JSONObject {
    public SandboxJsonObject() {
    }

    public SandboxJsonObject(JSONObject source) {
        if (source != null) {
            for (java.util.Iterator<String> it = source.keys(); it.hasNext(); ) {
                String key = it.next();
                put(key, source.opt(key));
            }
        }
    }

    @Override
    public SandboxJsonObject put(String name, Object value) {
        try {
            super.put(name, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    /** A plain JSONObject copy of this object. */
    public JSONObject toJson() {
        try {
            return new JSONObject(toString());
        } catch (org.json.JSONException e) {
            return new JSONObject();
        }
    }
}
