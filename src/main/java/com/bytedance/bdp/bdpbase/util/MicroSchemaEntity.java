package com.bytedance.bdp.bdpbase.util;

import android.net.Uri;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A mini-app schema taken apart (sslocal://microapp?app_id=...&start_page=...&scene=...): its scheme
 * and host, and its query, where a parameter holding a JSON object (such as ad_params) is a map that
 * can be changed and written back by toSchema. The launch parameters are read from the query; every
 * parameter that is not one of them is a custom field (tech_type, extra ...).
 */
public final class MicroSchemaEntity {
    public enum Host {
        MICROAPP("microapp"), MICROGAME("microgame");

        private final String name;

        Host(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public enum VersionType {
        current, latest, audit, preview, local_dev
    }

    /** What a schema check finds wrong with a parameter; null means it is fine. */
    public enum CheckResult {
        MISSING("missing"), EMPTY("empty");

        private final String name;

        CheckResult(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private static final String[] KNOWN = {"app_id", "start_page", "query", "scene", "launch_from", "ttid", "bdpsum", "version_type", "token"};

    private final String scheme;
    private final String host;
    private final Map<String, Object> query = new LinkedHashMap<>();
    private final Map<String, Object> customFields = new LinkedHashMap<>();
    private final Map<String, String> raw = new HashMap<>();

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
            entity.raw.put(name, value);
            Object parsed = value;
            if (value != null && value.trim().startsWith("{")) {
                try {
                    parsed = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                            .fromJson(value, new TypeToken<HashMap<String, Object>>() { }.getType());
                } catch (JsonParseException e) {
                    parsed = value;
                }
            }
            entity.query.put(name, parsed);
            if (!isKnown(name)) {
                entity.customFields.put(name, value);
            }
        }
        return entity;
    }

    private static boolean isKnown(String name) {
        for (String known : KNOWN) {
            if (known.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static CheckResult check(String schema, String name) {
        Uri uri = Uri.parse(schema);
        if (!uri.isHierarchical() || !uri.getQueryParameterNames().contains(name)) {
            return CheckResult.MISSING;
        }
        return TextUtils.isEmpty(uri.getQueryParameter(name)) ? CheckResult.EMPTY : null;
    }

    public static CheckResult checkLaunchFrom(String schema) {
        return check(schema, "launch_from");
    }

    public static CheckResult checkTTid(String schema) {
        return check(schema, "ttid");
    }

    public static CheckResult checkScene(String schema) {
        return check(schema, "scene");
    }

    public static CheckResult checkBdpsum(String schema) {
        return check(schema, "bdpsum");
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

    /** The mini-app kind that the schema's host names, or null for another host. */
    public Host getHost() {
        for (Host value : Host.values()) {
            if (value.name.equals(host)) {
                return value;
            }
        }
        return null;
    }

    /** The schema's app id, or "" when it names none. */
    public String getAppId() {
        String appId = raw.get("app_id");
        return appId == null ? "" : appId;
    }

    public String getStartPage() {
        return raw.get("start_page");
    }

    public String getScene() {
        return raw.get("scene");
    }

    public String getToken() {
        return raw.get("token");
    }

    /** current unless the schema names another known version type. */
    public VersionType getVersionType() {
        String value = raw.get("version_type");
        for (VersionType type : VersionType.values()) {
            if (type.name().equals(value)) {
                return type;
            }
        }
        return VersionType.current;
    }

    public Map<String, Object> getCustomFields() {
        return customFields;
    }

    public boolean isAudit() {
        return getVersionType() == VersionType.audit;
    }

    public boolean isLocalTest() {
        return getVersionType() == VersionType.local_dev;
    }

    public boolean isPreviewVersion() {
        return getVersionType() == VersionType.preview;
    }
}
