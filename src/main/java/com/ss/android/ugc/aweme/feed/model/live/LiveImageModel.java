package com.ss.android.ugc.aweme.feed.model.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A live room's image: its uri and the urls that serve it. */
public class LiveImageModel implements Serializable {
    @SerializedName("uri")
    public String uri;
    @SerializedName("url_list")
    public List<String> urlList;
    /** The kind of label the image is, as the live logs name it. */
    @SerializedName("image_type")
    public int imageType;

    public String getUri() {
        return uri;
    }

    public List<String> getUrlList() {
        return urlList;
    }
}
