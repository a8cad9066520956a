/*
 * Gson model of one mini-app search result, mapping app_id, name, icon and summary; only appId and
 * name have getters, while all four fields stay public.
 */
package com.ss.android.ugc.aweme.miniapp_api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A mini app in search results. */
public class MicroAppInfo implements Serializable {
    @SerializedName("app_id")
    public String appId;
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;
    @SerializedName("summary")
    public String summary;

    public String getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }
}
