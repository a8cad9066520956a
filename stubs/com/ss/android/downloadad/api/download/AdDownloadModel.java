package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadModel;

import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the download SDK's ad/app download model, built through its Builder.
 */
public class AdDownloadModel implements DownloadModel {
    private long id;
    private String downloadUrl;
    private String packageName;
    private String appName;
    private int versionCode;
    private boolean needWifi;
    private boolean showToast;
    private List<String> backupUrls;
    private String mimeType;
    private JSONObject extra;
    private boolean isAd;
    private String logExtra;

    /** Whether the download is an ad's (its events are ad events). */
    public boolean isAd() {
        return isAd;
    }

    public String getLogExtra() {
        return logExtra;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getName() {
        return appName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public List<String> getBackupUrls() {
        return backupUrls;
    }

    public String getMimeType() {
        return mimeType;
    }

    public JSONObject getExtra() {
        return extra;
    }

    public boolean isNeedWifi() {
        return needWifi;
    }

    public AdDownloadModel setNeedWifi(boolean needWifi) {
        this.needWifi = needWifi;
        return this;
    }

    public boolean isShowToast() {
        return showToast;
    }

    public AdDownloadModel setIsShowToast(boolean showToast) {
        this.showToast = showToast;
        return this;
    }

    public static final class Builder {
        private final AdDownloadModel model = new AdDownloadModel();

        public Builder setIsAd(boolean isAd) {
            model.isAd = isAd;
            return this;
        }

        public Builder setAdId(long id) {
            model.id = id;
            return this;
        }

        public Builder setMd5(String md5) {
            return this;
        }

        public Builder setExpectFileLength(long length) {
            return this;
        }

        public Builder setLogExtra(String logExtra) {
            model.logExtra = logExtra;
            return this;
        }

        public Builder setDownloadUrl(String url) {
            model.downloadUrl = url;
            return this;
        }

        public Builder setBackupUrls(List<String> urls) {
            model.backupUrls = urls;
            return this;
        }

        public Builder setPackageName(String packageName) {
            model.packageName = packageName;
            return this;
        }

        public Builder setAppName(String appName) {
            model.appName = appName;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            model.versionCode = versionCode;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            model.mimeType = mimeType;
            return this;
        }

        public Builder setExtra(JSONObject extra) {
            model.extra = extra;
            return this;
        }

        public Builder setDownloadSettings(JSONObject settings) {
            return this;
        }

        public Builder setNotificationJumpUrl(String url) {
            return this;
        }

        public Builder setAppIcon(String icon) {
            return this;
        }

        public Builder setIsShowToast(boolean showToast) {
            model.showToast = showToast;
            return this;
        }

        public Builder setModelType(int type) {
            return this;
        }

        public AdDownloadModel build() {
            return model;
        }
    }
}
