package com.bytedance.bdp.bdpbase.util;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A mini-app schema taken apart: its scheme and host, and its query, where a parameter holding a
 * JSON object (such as ad_params) is a map that can be changed and written back by toSchema.
 */
public final class MicroSchemaEntity {
    private final String scheme;
    private final String host;
    private final Map<String, Object> query = new LinkedHashMap<>();

    private MicroSchemaEntity(String scheme, String host) {
        this.scheme = scheme;
        this.host = host;
    }

    /** Null when the text is no schema (no scheme or host). */
    public static MicroSchemaEntity parseFromSchema(String schema) {
        if (schema == null) {
            return null;
        }
        Uri uri = Uri.parse(schema);
        if (uri.getScheme() == null || uri.getHost() == null) {
            return null;
        }
        MicroSchemaEntity entity = new MicroSchemaEntity(uri.getScheme(), uri.getHost());
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            Object parsed = value;
            if (value != null && value.trim().startsWith("{")) {
                try {
                    parsed = new Gson().fromJson(value, new TypeToken<HashMap<String, Object>>() { }.getType());
                } catch (JsonParseException e) {
                    parsed = value;
                }
            }
            entity.query.put(name, parsed);
        }
        return entity;
    }

    public Map<String, Object> getQuery() {
        return query;
    }

    public String toSchema() {
        Uri.Builder builder = new Uri.Builder().scheme(scheme).authority(host);
        for (Map.Entry<String, Object> entry : query.entrySet()) {
            Object value = entry.getValue();
            builder.appendQueryParameter(entry.getKey(), value instanceof Map ? new Gson().toJson(value) : String.valueOf(value));
        }
        return builder.build().toString();
    }
}
