package com.ss.android.ugc.aweme.miniapp_api.model;

import com.google.gson.annotations.SerializedName;

/** The share info of a mini app's share command: the mini app and what it shares. */
public class ShareInfoResp extends MpBaseResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("app_info")
        public AppInfo appInfo;
        @SerializedName("share_info")
        public ShareInfo shareInfo;
    }

    /** The mini app: its name and icon URL. */
    public static class AppInfo {
        @SerializedName("name")
        public String name;
        @SerializedName("icon")
        public String icon;
    }

    /** What is shared: its title. */
    public static class ShareInfo {
        @SerializedName("title")
        public String title;
    }
}
