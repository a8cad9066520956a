/*
 * Gson fills each field from the JSON key in its SerializedName; width and height stay 0 when the
 * answer lacks them, and the image loaders use only the first entry of urlList.
 */
package com.ss.android.ugc.aweme.base.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** An image or video address: its uri and the urls that serve it. */
public class UrlModel implements Serializable {
    @SerializedName("uri")
    public String uri;
    @SerializedName("url_list")
    public java.util.List<String> urlList;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    public String getUri() {
        return uri;
    }

    public java.util.List<String> getUrlList() {
        return urlList;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Replaces the list itself, so later loads take the new first url.
     */
    public void setUrlList(java.util.List<String> urlList) {
        this.urlList = urlList;
    }
}
