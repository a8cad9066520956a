package com.bytedance.android.live.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Stand-in for the live SDK's URL model: a resource's URL list.
 */
public class UrlModel {
    @SerializedName("url_list")
    public List<String> urls;
}
