package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A TopView (splash) ad's data: whether it shows its live room's counts, and the counts. */
public class SplashInfo implements Serializable {
    @SerializedName("show_live_info")
    public int showLiveInfo;
    @SerializedName("top_view_live_info")
    public TopViewLiveInfo topViewLiveInfo;

    /** The live room's gift, comment and viewer counts; currentIndex is how often they grew on screen. */
    public static class TopViewLiveInfo implements Serializable {
        @SerializedName("gift_count")
        public long giftCount;
        @SerializedName("comment_count")
        public long commentCount;
        @SerializedName("viewer_count")
        public long viewerCount;
        public transient int currentIndex;
    }
}
