package com.ss.android.ugc.aweme.feed.model.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** More about a room's stream: its super-resolution settings. */
public class StreamUrlExtra implements Serializable {
    @SerializedName("sr_config")
    public SrConfig srConfig;
    /** The stream's picture size in pixels. */
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    /** Super resolution: on or off, anti-alias, strength. */
    public static class SrConfig implements Serializable {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("antialiasing")
        public boolean antiAlias;
        @SerializedName("strength")
        public int strength;
    }
}
