/*
 * Maps the kept settings JSON onto fields through Gson, each field matched by its @SerializedName
 * key. get() parses the whole string again on every call, so there is no shared instance and each
 * call reflects the string as kept at that moment. A field whose key is absent stays null. Only
 * getAdLandingPageConfig turns that null into a MissingValueException; getFeConfigCollection and
 * getSchema hand the null back to the caller.
 */
package com.ss.android.ugc.aweme.global.config.settings;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.setting.SettingManager;

/** The server's settings, read from the kept settings JSON. */
public class SettingsReader {
    @SerializedName("fe_config_collection")
    public FeConfigCollection feConfigCollection;

    @SerializedName("popup_black_list")
    public com.ss.android.ugc.aweme.global.config.settings.pojo.PopupBlackList popupBlackList;

    @SerializedName("ttnet_intercept_webview_white_list")
    public java.util.List<String> ttnetInterceptWebviewWhiteList;

    @SerializedName("ttnet_intercept_webview_black_list")
    public java.util.List<String> ttnetInterceptWebviewBlackList;

    @SerializedName("ad_landing_page_config")
    private com.ss.android.ugc.aweme.ad.location.AdLandingPageConfig adLandingPageConfig;

    /**
     * The JSON key "order" fills this field, although the field has a different name.
     */
    @SerializedName("order")
    public FeConfig douyinOrder;

    @SerializedName("gecko_test_config")
    public String geckoTestConfig;

    /**
     * A new Gson is built and the full string is parsed on each call; nothing is cached, so
     * callers that need several values should keep the returned reader.
     */
    public static SettingsReader get() {
        return new Gson().fromJson(SettingManager.inst().getSettingsString(), SettingsReader.class);
    }

    /** The ad landing pages' settings; absent when the server sent none. */
    public com.ss.android.ugc.aweme.ad.location.AdLandingPageConfig getAdLandingPageConfig()
            throws com.bytedance.ies.MissingValueException {
        // The field is null when the key was missing or set to null in the JSON. The exception
        // names the JSON key, so a caller can tell which setting was absent.
        if (adLandingPageConfig == null) {
            throw new com.bytedance.ies.MissingValueException("ad_landing_page_config");
        }
        return adLandingPageConfig;
    }

    public FeConfigCollection getFeConfigCollection() {
        return feConfigCollection;
    }

    public static class FeConfigCollection {
        @SerializedName("search_transfer")
        public FeConfig searchTransfer;

        @SerializedName("public_reputation")
        public FeConfig publicReputation;

        @SerializedName("movie_popup_detail")
        public FeConfig moviePopupDetail;

        /**
         * Returns null when the collection had no "search_transfer" key.
         */
        public FeConfig getSearchTransfer() {
            return searchTransfer;
        }
    }

    /** A front-end page's config: its scheme. */
    public static class FeConfig {
        @SerializedName("schema")
        public String schema;

        public String getSchema() {
            return schema;
        }
    }
}
