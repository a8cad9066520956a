package com.bytedance.android.live.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Stand-in for the live SDK's image model: an image's uri and its URLs.
 */
public class ImageModel {
    @SerializedName("uri")
    public String mUri;

    @SerializedName("url_list")
    public List<String> mUrls;

    public ImageModel() {
    }

    public ImageModel(String uri, List<String> urls) {
        this.mUri = uri;
        this.mUrls = urls;
    }
}
