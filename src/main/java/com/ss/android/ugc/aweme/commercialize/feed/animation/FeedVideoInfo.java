/*
 * Gson-mapped feed video timing and height, with the duration held in seconds.
 */
package com.ss.android.ugc.aweme.commercialize.feed.animation;

import com.google.gson.annotations.SerializedName;

public class FeedVideoInfo {
    @SerializedName("duration")
    public float duration = 0.3f;
    @SerializedName("height")
    public float height;
    @SerializedName("refer")
    public String refer;

    /**
     * Converts seconds to milliseconds and truncates, so the default 0.3 gives 300.
     */
    public final long getDurationMillis() {
        return (long) (this.duration * 1000.0f);
    }
}
