package com.ss.android.ugc.aweme.search;

import com.ss.android.ugc.aweme.setting.SettingManager;

import org.json.JSONObject;

public final class FeedAdDownloadHelper {
    private FeedAdDownloadHelper() {
    }

    public static final class SearchThemeHelper {
        private SearchThemeHelper() {
        }

        /** The AB values that the settings carry ("ab_test" object); empty when none. */
        public static JSONObject getAbTestFromSettings() {
            try {
                JSONObject ab = new JSONObject(SettingManager.inst().getSettingsString()).optJSONObject("ab_test");
                return ab == null ? new JSONObject() : ab;
            } catch (Exception e) {
                return new JSONObject();
            }
        }
    }
}
