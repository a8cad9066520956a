package com.bytedance.business.base;

import com.bytedance.business.a.a_2;

/** Stand-in for the business tools' config: the app's version, code and id, and its bug report config. */
public class BusinessToolsConfig {
    public final String versionName;
    public final int versionCode;
    public final int appId;
    public final boolean isTest;
    private a_2 bugReportConfig;

    private BusinessToolsConfig(String versionName, int versionCode, int appId, boolean isTest) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.appId = appId;
        this.isTest = isTest;
    }

    public static BusinessToolsConfig getInstance(String versionName, int versionCode, int appId, boolean isTest) {
        return new BusinessToolsConfig(versionName, versionCode, appId, isTest);
    }

    public void setBugReportConfig(a_2 config) {
        bugReportConfig = config;
    }
}
