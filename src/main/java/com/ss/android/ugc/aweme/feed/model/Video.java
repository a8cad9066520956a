/*
 * Carries a video's frame size, length, cover images and play address as Gson reads them from
 * JSON. The getters return the fields unchanged, so a missing key shows up as 0 or null.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A video's frame size. */
public class Video implements Serializable {
    /**
     * Both sizes stay 0 when the JSON lacks them, so code that reads them has to handle a zero
     * size.
     */
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The video's cover image. */
    @SerializedName("cover")
    public com.ss.android.ugc.aweme.base.model.UrlModel cover;
    /** The length in milliseconds. */
    @SerializedName("duration")
    public int duration;
    /**
     * Read from a JSON key of its own, beside cover, so either image may be null while the other
     * is set.
     */
    @SerializedName("origin_cover")
    public com.ss.android.ugc.aweme.base.model.UrlModel originCover;
    @SerializedName("play_addr")
    public com.ss.android.ugc.aweme.base.model.UrlModel playAddr;

    public int getDuration() {
        return duration;
    }

    public com.ss.android.ugc.aweme.base.model.UrlModel getOriginCover() {
        return originCover;
    }

    public com.ss.android.ugc.aweme.base.model.UrlModel getPlayAddr() {
        return playAddr;
    }
}
