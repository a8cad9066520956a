package com.bytedance.android.live.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Stand-in for the live SDK's image model: an image's URLs.
 */
public class ImageModel {
    @SerializedName("url_list")
    public List<String> urls;
}
