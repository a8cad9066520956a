package com.ss.android.download.api.model;

/**
 * Stand-in for the download SDK's host app description (id, name, version), built by its Builder.
 */
public class AppInfo {
    public String appId;
    public String appName;
    public String versionName;

    public static class Builder {
        private final AppInfo info = new AppInfo();

        public Builder appId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            info.appName = appName;
            return this;
        }

        public Builder versionName(String versionName) {
            info.versionName = versionName;
            return this;
        }

        public AppInfo build() {
            return info;
        }
    }
}
