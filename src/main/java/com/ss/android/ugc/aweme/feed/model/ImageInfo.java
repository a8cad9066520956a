package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One image of a photo post. */
public class ImageInfo implements Serializable {
    @SerializedName("label_thumb")
    public com.ss.android.ugc.aweme.base.model.UrlModel labelThumb;
    /** The image's size in pixels. */
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
}
