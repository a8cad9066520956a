package com.ss.android.ugc.aweme.follow.presenter;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.newfollow.model.FlowFeed;

/** A follow-feed entry; in the moment style its comments read oldest first. */
public class FollowFeed extends FlowFeed {
    @SerializedName("moment_style")
    public boolean momentStyle;

    public boolean isMomentStyle() {
        return momentStyle;
    }
}
