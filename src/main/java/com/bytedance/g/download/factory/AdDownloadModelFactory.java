/*
 * Builds an AdDownloadModel from a parsed GameDownloadInfo, marked as non-ad with model type 2.
 * The manager's merged settings decide whether the version code is used and whether toasts show,
 * and they are passed along as download settings. The extra JSON gets fixed platform markers plus
 * game and host app identifiers.
 */
package com.bytedance.g.download.factory;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.g.download.DownloadConfig;
import com.bytedance.g.download.GameDownloadManager;
import com.bytedance.g.download.config.GameDownloadInfo;
import com.ss.android.downloadad.api.download.AdDownloadModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdDownloadModelFactory {

    public static AdDownloadModel createDownloadModel(Context context, GameDownloadInfo info) {
        long gameId;
        try {
            // A null or non-numeric id makes Long.valueOf throw, so the ad id becomes -1.
            gameId = Long.valueOf(info.gameId);
        } catch (Exception e) {
            gameId = -1;
        }
        JSONObject setting = GameDownloadManager.getInstance().getMergedSettings();
        boolean useVersionCodeToUpdate = setting.optInt("version_update", 0) == 1;
        // The real version code is passed only when version_update is 1; otherwise 0 is sent.
        int versionCode = useVersionCodeToUpdate ? info.versionCode : 0;


        // When present, info.extra itself is changed, so repeated calls rewrite the same keys on
        // one object.
        JSONObject extra = info.extra;
        if (null == extra) {
            extra = new JSONObject();
        }
        try {
            extra.putOpt("params_for_special", "game_platform");
            extra.putOpt("target_app_id", 2210);
            extra.putOpt("game_id", info.gameId);
            extra.putOpt("game_name", info.appName);
            // Shifting by 20 turns bytes into whole MiB, rounding down. For example, 52428800
            // gives 50 and 1048575 gives 0.
            extra.putOpt("package_size", info.fileLength >> 20);
            extra.putOpt("pkg_name", info.packageName);
            extra.putOpt("app_pkg", context.getPackageName());
            DownloadConfig appInfo = GameDownloadManager.getInstance().appInfo;
            // app_id is left out when the manager was not initialized with app info.
            if (null != appInfo) {
                extra.putOpt("app_id", appInfo.title);
            }
        } catch (JSONException ignored) {
        }

        // logExtra is passed as "" when it is null or empty.
        return new AdDownloadModel.Builder()
                .setIsAd(false)
                .setAdId(gameId)
                .setMd5(info.md5)
                .setExpectFileLength(info.fileLength)
                .setLogExtra(TextUtils.isEmpty(info.logExtra) ? "" : info.logExtra)
                .setDownloadUrl(info.downloadUrl)
                .setBackupUrls(info.backupUrls)
                .setPackageName(info.packageName)
                .setAppName(info.appName)
                .setVersionCode(versionCode)
                .setMimeType(info.mimeType)
                .setExtra(extra)
                .setDownloadSettings(setting)
                .setNotificationJumpUrl(info.notificationJumpUrl)
                .setAppIcon(info.appIcon)
                .setIsShowToast(setting.optInt("show_toast", 0) == 1)
                .setModelType(2)
                .build();
    }

}
