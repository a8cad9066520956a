/*
 * Flat holder for one game's download description, filled from a server JSON object by
 * parseFromJson. Parsing reads the manager's merged settings, which decide whether backup URLs,
 * ttmd5 and the notification jump URL are read. Those settings may also swap the primary URL for a
 * backup and add a setting_tag to extra.
 */
package com.bytedance.g.download.config;

import android.text.TextUtils;

import com.bytedance.g.download.GameDownloadManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameDownloadInfo {
    public String appName;
    public String packageName;
    public String downloadUrl;
    public float packageSize;
    public int versionCode;
    public String cardType;
    public String gameId;
    public int needWifi;
    public long fileLength;
    public boolean supportMultipleEnabled;
    public boolean eventV3;
    public String logExtra;
    public String fromPage;
    public String source;
    public String gameType;
    public JSONObject extra;
    public String appIcon;
    public String itemId;
    public String mediaId;
    public String notificationJumpUrl;
    public int supportMultiple;
    public String mimeType;
    public String eventTag;
    public String md5;
    public List<String> backupUrls;

    /**
     * A null json leaves every field unchanged. Keys read with plain optString become "" when
     * missing, while those read with a null fallback stay null.
     */
    public final void parseFromJson(JSONObject json) {
        if (null == json) return;
        gameId = json.optString("id");
        fileLength = json.optLong("file_length", 0);
        source = json.optString("source");
        cardType = json.optString("card_type");
        gameType = json.optString("game_type");
        mediaId = json.optString("media_id");
        itemId = json.optString("item_id");
        packageName = json.optString("pkg_name");
        versionCode = json.optInt("version_code", 0);
        appName = json.optString("name");
        downloadUrl = json.optString("download_url");
        mimeType = json.optString("mime_type", "application/vnd.android.package-archive");
        packageSize = (float) json.optDouble("package_size", 0D);
        JSONObject mergedSettings = GameDownloadManager.getInstance().getMergedSettings();
        // Backup URLs are read only when enable_backup_urls is exactly 1.
        if (mergedSettings.optInt("enable_backup_urls", 0) == 1) {
            try {
                JSONArray array = json.optJSONArray("backup_urls");
                if (array != null) {
                    int count = array.length();
                    if (count > 0) {
                        List<String> backupUrls = new ArrayList<>(count);
                        for (int i = 0; i < count; i++) {
                            String url = array.optString(i);
                            // Empty entries are skipped, so list indices can differ from the JSON
                            // array indices.
                            if (!TextUtils.isEmpty(url)) {
                                backupUrls.add(url);
                            }
                        }
                        this.backupUrls = backupUrls;
                        // backup_url_strategy picks an index in the filtered list; the default -1
                        // keeps the server order. For example, download "A" with backups ["B","C"]
                        // and strategy 1 gives downloadUrl "C" and backupUrls ["A","B"].
                        int index = mergedSettings.optInt("backup_url_strategy", -1);
                        if (index >= 0 && index < backupUrls.size()) {
                            String backUrl = backupUrls.get(index);
                            // The swap needs both URLs non-empty; a missing download_url reads as
                            // "" here.
                            if (!TextUtils.isEmpty(backUrl) && !TextUtils.isEmpty(downloadUrl)) {
                                backupUrls.remove(index);
                                backupUrls.add(0, downloadUrl);
                                downloadUrl = backUrl;
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Any positive value, not only 1, enables md5.
        if (mergedSettings.optInt("download_finish_check_ttmd5", 0) > 0) {
            md5 = json.optString("ttmd5", null);
        }
        if (mergedSettings.optInt("enable_notification_jump_url", 0) == 1) {
            notificationJumpUrl = json.optString("notification_jump_url", null);
        }
        appIcon = json.optString("icon", null);
        // A missing event_v3 counts as enabled.
        eventV3 = json.optInt("event_v3", 1) == 1;
        fromPage = json.optString("from_page", null);
        logExtra = json.optString("log_extra", null);
        eventTag = json.optString("event_tag", null);
        // extra stays null unless the source has one or a setting_tag is configured. The source's
        // own extra object is changed in place.
        JSONObject extraObj = json.optJSONObject("extra");
        String settingTag = mergedSettings.optString("setting_tag");
        if (!TextUtils.isEmpty(settingTag)) {
            if (extraObj == null) {
                extraObj = new JSONObject();
            }
            try {
                extraObj.put("setting_tag", settingTag);
            } catch (JSONException ignored) {
            }
        }
        extra = extraObj;
        supportMultiple = json.optInt("support_multiple", 0);
        supportMultipleEnabled = supportMultiple > 0;
        needWifi = json.optInt("need_wifi", 0);
    }
}
