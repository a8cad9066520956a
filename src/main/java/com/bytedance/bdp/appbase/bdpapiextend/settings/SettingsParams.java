/*
 * Holds the query values for a settings request and renders them through toString as a GET URL:
 * the base URL, caller_name, then nine named keys in fixed order, then any remaining extra params.
 * Extra params act as overrides, so a key that matches a named field replaces that field's value,
 * and the other keys are appended afterwards. Instances come only from Builder, which fills
 * defaults from android.os.Build and, when given one, from the host info service. build copies the
 * Builder fields and stores deviceModel as deviceType.
 */
package com.bytedance.bdp.appbase.bdpapiextend.settings;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpInfoService;

import java.util.HashMap;
import java.util.Map;

public final class SettingsParams {
    public String baseUrl;
    public String callerName;
    public String pluginVersion;
    public String appId;
    public String appName;
    public String versionCode;
    public String devicePlatform;
    public String deviceType;
    public String deviceBrand;
    public String deviceId;
    public String ctxInfos;
    public Map<String, String> extraParams;

    private SettingsParams() {
    }

    /**
     * Appends "&key=value" to the builder, with the value URL-encoded. An entry in params
     * overrides the value, even with an empty string. That entry is then removed so the trailing
     * loop in toString does not add it twice. An empty value with no override is skipped.
     */
    private static void appendParam(StringBuilder builder, String key, String value, Map<String, String> params) {
        if (TextUtils.isEmpty(value) && (params == null || !params.containsKey(key))) {
            return;
        }
        if (params != null && params.containsKey(key)) {
            value = params.get(key);
            params.remove(key);
        }
        builder.append("&").append(key).append("=").append(Uri.encode(value));
    }

    @Override
    public String toString() {
        // A null baseUrl makes this constructor throw NullPointerException.
        final StringBuilder builder = new StringBuilder(baseUrl);
        // caller_name is neither URL-encoded nor skipped when empty, unlike the values that go
        // through appendParam; a null value is written as the text "null".
        builder.append("?caller_name=").append(callerName);

        // A copy, so that appendParam can remove matched keys without changing the caller's
        // extraParams map.
        final Map<String, String> params = new HashMap<>();
        if (extraParams != null) {
            params.putAll(extraParams);
        }

        // Example: appId "123" with extraParams {app_id: "9", lang: "en"} gives "&app_id=9" here
        // and "&lang=en" in the loop below, because app_id was removed from the copy.
        appendParam(builder, "app_id", appId, params);
        appendParam(builder, "app_name", appName, params);
        appendParam(builder, "version_code", versionCode, params);
        appendParam(builder, "device_platform", devicePlatform, params);
        appendParam(builder, "device_type", deviceType, params);
        appendParam(builder, "device_brand", deviceBrand, params);
        appendParam(builder, "device_id", deviceId, params);
        appendParam(builder, "plugin_version", pluginVersion, params);
        appendParam(builder, "ctx_infos", ctxInfos, params);

        // Only keys not consumed above remain, and HashMap iteration gives them no fixed order. A
        // null map turns off the override lookup, so entries with empty or null values are
        // dropped.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            appendParam(builder, entry.getKey(), entry.getValue(), null);
        }

        return builder.toString();
    }

    /**
     * Fields are public and can be set directly between construction and build; ctxInfos, for
     * example, has no setter.
     */
    public static final class Builder {
        public String baseUrl;
        public String callerName;
        public String pluginVersion;
        public String appId;
        public String appName;
        public String versionCode;
        public String devicePlatform;
        public String deviceModel;
        public String deviceBrand;
        public String deviceId;
        public String ctxInfos;
        public Map<String, String> extraParams;

        /**
         * With a null infoService the host-derived fields stay null, and appendParam later leaves
         * them out of the URL.
         */
        public Builder(BdpInfoService infoService) {
            baseUrl = "https://settings.example/service/settings/v3/";
            callerName = "iron_man";
            deviceModel = Build.MODEL;
            deviceBrand = Build.BRAND;

            if (infoService == null) {
                return;
            }

            this.pluginVersion = infoService.getHostInfo().getPluginVersion();
            this.appId = infoService.getHostInfo().getAppId();
            this.appName = infoService.getHostInfo().getAppName();
            this.versionCode = infoService.getHostInfo().getVersionCode();
            this.devicePlatform = infoService.getHostInfo().getDevicePlatform();
            this.deviceId = infoService.getHostInfo().getDeviceId();
        }

        /**
         * Stores the map reference only; toString works on a copy, so rendering leaves this map
         * unchanged.
         */
        public Builder setExtraParams(final Map<String, String> extraParams) {
            this.extraParams = extraParams;
            return this;
        }

        public SettingsParams build() {
            SettingsParams params = new SettingsParams();
            params.baseUrl = baseUrl;
            params.callerName = callerName;
            params.pluginVersion = pluginVersion;
            params.appId = appId;
            params.appName = appName;
            params.versionCode = versionCode;
            params.devicePlatform = devicePlatform;
            // The device model is sent as the device_type query key.
            params.deviceType = deviceModel;
            params.deviceBrand = deviceBrand;
            params.deviceId = deviceId;
            params.ctxInfos = ctxInfos;
            params.extraParams = extraParams;
            return params;
        }
    }
}
