package com.bytedance.bdp.bdpbase.util;

import android.net.Uri;
import android.text.TextUtils;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mini-app schema, sslocal://microapp?app_id=...&start_page=...&query={...}&scene=...: its host,
 * the known parameters, the start page's query (from JSON) and every other parameter as a custom
 * field. toSchema writes it back.
 */
public class MicroSchemaEntity {
    public enum Host {
        MICROAPP("microapp"), MICROGAME("microgame");

        private final String name;

        Host(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        static Host fromName(String name) {
            for (Host host : values()) {
                if (host.name.equals(name)) {
                    return host;
                }
            }
            return null;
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

    private String scheme;
    private Host host;
    private String appId;
    private String startPage;
    private Map<String, Object> query;
    private String scene;
    private String launchFrom;
    private String ttid;
    private String bdpsum;
    private String token;
    private VersionType versionType = VersionType.current;
    private Map<String, Object> customFields = new LinkedHashMap<>();

    /** Null when the schema is empty, isn't hierarchical or names no mini-app host. */
    public static MicroSchemaEntity parseFromSchema(String schema) {
        if (TextUtils.isEmpty(schema)) {
            return null;
        }
        Uri uri = Uri.parse(schema);
        if (!uri.isHierarchical()) {
            return null;
        }
        Host host = Host.fromName(uri.getHost());
        if (host == null) {
            return null;
        }
        MicroSchemaEntity entity = new MicroSchemaEntity();
        entity.scheme = uri.getScheme();
        entity.host = host;
        entity.appId = uri.getQueryParameter("app_id");
        entity.startPage = uri.getQueryParameter("start_page");
        entity.scene = uri.getQueryParameter("scene");
        entity.launchFrom = uri.getQueryParameter("launch_from");
        entity.ttid = uri.getQueryParameter("ttid");
        entity.bdpsum = uri.getQueryParameter("bdpsum");
        entity.token = uri.getQueryParameter("token");
        String versionType = uri.getQueryParameter("version_type");
        if (!TextUtils.isEmpty(versionType)) {
            try {
                entity.versionType = VersionType.valueOf(versionType);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        String query = uri.getQueryParameter("query");
        if (!TextUtils.isEmpty(query)) {
            try {
                entity.query = toMap(new JSONObject(query));
            } catch (JSONException e) {
                return null;
            }
        }
        for (String name : uri.getQueryParameterNames()) {
            if (!isKnown(name)) {
                entity.customFields.put(name, uri.getQueryParameter(name));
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

    private static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = json.get(key);
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value);
        }
        return map;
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

    public String toSchema() {
        Uri.Builder builder = new Uri.Builder().scheme(scheme == null ? "sslocal" : scheme).authority(host.getName());
        append(builder, "app_id", appId);
        append(builder, "start_page", startPage);
        if (query != null) {
            append(builder, "query", new JSONObject(query).toString());
        }
        append(builder, "scene", scene);
        append(builder, "launch_from", launchFrom);
        append(builder, "ttid", ttid);
        append(builder, "bdpsum", bdpsum);
        append(builder, "token", token);
        append(builder, "version_type", versionType.name());
        for (Map.Entry<String, Object> field : customFields.entrySet()) {
            append(builder, field.getKey(), field.getValue() == null ? null : field.getValue().toString());
        }
        return builder.build().toString();
    }

    private static void append(Uri.Builder builder, String name, String value) {
        if (value != null) {
            builder.appendQueryParameter(name, value);
        }
    }

    public Host getHost() {
        return host;
    }

    public String getAppId() {
        return appId;
    }

    public String getStartPage() {
        return startPage;
    }

    public Map<String, Object> getQuery() {
        return query;
    }

    public String getScene() {
        return scene;
    }

    public String getToken() {
        return token;
    }

    public VersionType getVersionType() {
        return versionType;
    }

    public Map<String, Object> getCustomFields() {
        return customFields;
    }

    public boolean isAudit() {
        return versionType == VersionType.audit;
    }

    public boolean isLocalTest() {
        return versionType == VersionType.local_dev;
    }

    public boolean isPreviewVersion() {
        return versionType == VersionType.preview;
    }
}
